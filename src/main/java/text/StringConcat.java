/*
 * Joins five values in order into a new StringBuilder, writing the boolean and the int in their
 * default text form, such as true and 3.
 */
package text;

public final class StringConcat {

    public static StringBuilder concat(String first,boolean flag,String second,int number,String last) {
        return new StringBuilder(first).append(flag).append(second).append(number).append(last);
    }


}
