package app.velnovex;

/**
 * What a resource encoder writes to the disk cache: the source data, the transformed resource,
 * or nothing.
 */
public enum ChatSession {
    SOURCE,
    TRANSFORMED,
    NONE
}
