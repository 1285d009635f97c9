package c6;

import b6.ExceptionLogger;

public final class LoggingModule {
    public ExceptionLogger provideExceptionLogger() {
        return new ExceptionLogger();
    }
}
