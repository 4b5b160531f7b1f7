package model;

/**
 * One int value of a command's entry list (WatchCommandUtils.addEntry).
 */
public final class IntEntry {
    public final int value;

    public IntEntry(int value) {
        this.value = value;
    }
}
