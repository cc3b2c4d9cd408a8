package com.renrara.common.dto;

/**
 * Result of a background task, handed to onPostExecute; it carries the error, if any.
 */
public class TaskDto {
    private Exception error;

    public void setError(Exception error) {
        this.error = error;
    }

    /**
     * True only once a non-null exception has been set.
     */
    public boolean hasError() {
        return error != null;
    }
}
