/*
 * ORMLite row holding a draft's text under an id that the database generates. There is no id
 * setter because ORMLite assigns the id when the row is created.
 */
package net.ralrevo.android.board.database.entities;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class Draft {
    @DatabaseField(columnName="draftText", dataType=DataType.STRING)
    private String _draftText;
    /**
     * Stays 0 until the row has been created and the generated value is filled in.
     */
    @DatabaseField(columnName="id", generatedId=true)
    private int _id;

    public final String getDraftText() {
        return this._draftText;
    }

    public final int getId() {
        return this._id;
    }

    public final void setDraftText(String draftText) {
        this._draftText = draftText;
    }
}
