/*
 * Checks how PaginationController places loaded pages relative to each other and asks its callback
 * for further pages. The lambda records every requested page number, so the list shows how many
 * requests were made.
 */
package pagination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PaginationControllerTest {
    @Test
    public void placesPagesAndAsksForOneNextPageAtATime() {
        List<Integer> asked = new ArrayList<>();
        PaginationController controller = new PaginationController((page, direction) -> asked.add(page));
        // Page 0 of 6 comes first; page 4 then lies after it with pages in between, so it is after
        // but not adjacent.
        controller.onPageLoaded(0, 6);
        PageInfo jump = controller.onPageLoaded(4, 6);
        assertTrue(jump.isAfter());
        assertFalse(jump.isAdjacent());
        // Page 3 lies directly below page 4, so it is before and adjacent.
        PageInfo belowJump = controller.onPageLoaded(3, 6);
        assertTrue(belowJump.isBefore());
        assertTrue(belowJump.isAdjacent());
        // Loading page 3 a second time gives neither before nor after.
        PageInfo again = controller.onPageLoaded(3, 6);
        assertFalse(again.isBefore() || again.isAfter());

        controller.loadNextPage();
        // The second call asks for nothing while page 5 is still pending, so only 5 is recorded.
        controller.loadNextPage();
        assertEquals(List.of(5), asked);
        // With 6 pages, index 5 is the last one, so no next page remains; the later requests for 6
        // and for -1 lie outside 0 to 5 and add nothing.
        controller.addPage(5, 6);
        assertTrue(controller.getPageState(5).isAdjacent());
        assertFalse(controller.hasNextPage());
        controller.loadNextPage();
        controller.loadPage(6);
        controller.loadPage(-1);
        assertEquals(1, asked.size());
        controller.reset();
        assertFalse(controller.hasNextPage());
    }
}
