package boards;

/** The top-level categories that a board without a number stands for. */
public enum BoardCategory {
    /**
     * The constant names are lowercase, and name() and valueOf() use these exact spellings.
     */
    car, bike, knowledge, racing, dialog
}
