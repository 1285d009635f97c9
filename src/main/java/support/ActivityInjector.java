package support;

import java.util.List;

import net.ralrevo.android.board.rest.model.ValidationException;

import validation.Validatable;

/**
 * The checks that the REST models run in validate(); each throws a ValidationException. (The
 * models call it ActivityInjector; it injects nothing and is unrelated to the DI and mention
 * classes of that name.)
 */
public final class ActivityInjector {

    private ActivityInjector() {
    }

    /** Fails when any of the values is null; present values are not validated themselves. */
    public static void validateNotNull(Object... values) throws ValidationException {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                // Counted from 1, so a third argument of null reports "#3".
                throw new ValidationException("Required value #" + (i + 1) + " is missing");
            }
        }
    }

    /** Fails when any of the ids or counts is negative. */
    public static void validateNumbers(int... numbers) throws ValidationException {
        for (int number : numbers) {
            // Zero passes; only values below 0 fail.
            if (number < 0) {
                throw new ValidationException("Negative number " + number);
            }
        }
    }

    /** Fails when the list or one of its items is null; validates every Validatable item. */
    public static void validateItems(List<?> items) throws ValidationException {
        // An empty list passes; only a missing list fails.
        if (items == null) {
            throw new ValidationException("List is missing");
        }
        for (Object item : items) {
            if (item == null) {
                throw new ValidationException("List item is missing");
            }
            // Items that are not Validatable are checked for null only.
            if (item instanceof Validatable) {
                ((Validatable) item).validate();
            }
        }
    }

    /** Fails when the value is missing, else validates it. */
    public static void validateNested(Validatable value) throws ValidationException {
        // A null value throws here, before validate is reached.
        validateNotNull(value);
        value.validate();
    }

    /** Validates each value that is present and Validatable; missing values pass. */
    public static void checkOptional(Object... values) throws ValidationException {
        for (Object value : values) {
            // Null is never an instance, so missing values skip validation.
            if (value instanceof Validatable) {
                ((Validatable) value).validate();
            }
        }
    }
}
