package text;

public final class StringConcat {

    /**
     * Appends the five parts in order. The boolean prints as true or false.
     */
    public static StringBuilder concat(String str,boolean z,String str2,int i2,String str3) {
        return new StringBuilder(str).append(z).append(str2).append(i2).append(str3);
    }


}
