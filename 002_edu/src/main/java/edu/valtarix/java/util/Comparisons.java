package edu.valtarix.java.util;

import edu.valtarix.global.exceptions.Exceptions;

public class Comparisons {

    /**
     * Less than. null is less than anything but null.
     * 
     * @param a
     * @param b
     * @return a < b, can be either number comparison or object comparison
     */
    public static boolean lt(Object a, Object b) {
        // The same reference, two nulls included, is never less. null is less than any non-null
        // value.
        if (a == b) {
            return false;
        }

        if (a == null) {
            return true;
        } else if (b == null) {
            return false;
        }

        boolean aIsNumber = a instanceof Number;
        boolean bIsNumber = b instanceof Number;

        /**
         * java objects can not compare with <, so the object need to imples
         * java.lang.Compareable interface
         */
        if (!aIsNumber && !bIsNumber) {
            // compareTo may itself throw when b is of an unrelated type, e.g. a String against a
            // Date.
            if (a instanceof Comparable) {
                int result = ((Comparable) a).compareTo(b);
                if (result < 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                throw Exceptions.code("java.CAN_err_not_comparable").param(a)
                        .param(b);
            }
        }

        /**
         * numbers can only compare with another number.
         */
        if (aIsNumber != bIsNumber) {
            // A number next to a non-number is an error here, unlike in eq, which compares their
            // strings.
            throw Exceptions.code("java.CAN_err_compare_number_with_object")
                    .param(a).param(b);
        }

        // Only Integer pairs and Long pairs compare exactly. Mixed or other types go through
        // doubleValue, so a Long above 2^53 against a Double may round, and any comparison with
        // NaN is false.
        Number na = (Number) a;
        Number nb = (Number) b;

        /**
         * Integers can compare correctly
         */
        if (na instanceof Integer && nb instanceof Integer) {
            if (na.intValue() < nb.intValue()) {
                return true;
            } else {
                return false;
            }
        } else if (na instanceof Long && nb instanceof Long) {
            if (na.longValue() < nb.longValue()) {
                return true;
            } else {
                return false;
            }
        } else {
            // other numbers are compared as doubles
            if (na.doubleValue() < nb.doubleValue()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Greater than. anything but null is greater than null.
     * 
     * @param a
     * @param b
     * @return a>b, means number comparison or object comparison
     */
    public static boolean gt(Object a, Object b) {
        if (a == b) {
            return false;
        }

        if (a == null) {
            return false;
        } else if (b == null) {
            return true;
        }

        boolean aIsNumber = a instanceof Number;
        boolean bIsNumber = b instanceof Number;

        if (!aIsNumber && !bIsNumber) {
            if (a instanceof Comparable) {
                int result = ((Comparable) a).compareTo(b);
                if (result > 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                throw Exceptions.code("java.CAN_err_not_comparable").param(a)
                        .param(b);
            }
        }

        if (aIsNumber != bIsNumber) {
            throw Exceptions.code("java.CAN_err_compare_number_with_object")
                    .param(a).param(b);
        }

        Number na = (Number) a;
        Number nb = (Number) b;

        /**
         * Integers can compare correctly
         */
        if (na instanceof Integer && nb instanceof Integer) {
            if (na.intValue() > nb.intValue()) {
                return true;
            } else {
                return false;
            }
        } else if (na instanceof Long && nb instanceof Long) {
            if (na.longValue() > nb.longValue()) {
                return true;
            } else {
                return false;
            }
        } else {
            // other numbers are compared as doubles
            if (na.doubleValue() > nb.doubleValue()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Less than or equal to.
     * 
     * @param a
     * @param b
     * @return a <= b
     */
    public static boolean le(Object a, Object b) {
        // Defined as !gt, so le(null, x) is true, and with NaN both le and ge are true. Exceptions
        // from gt pass through unchanged.
        return !gt(a, b);
    }

    /**
     * Greater than or equal to.
     * 
     * @param a
     * @param b
     * @return a >= b
     */
    public static boolean ge(Object a, Object b) {
        return !lt(a, b);
    }

    /**
     * Equal to. null is only equal to null.
     * 
     * @param a
     * @param b
     * @return a == b
     */
    public static boolean eq(Object a, Object b) {
        if (a == b) {
            return true;
        }

        if (a == null) {
            return false;
        } else if (b == null) {
            return false;
        }

        boolean aIsNumber = a instanceof Number;
        boolean bIsNumber = b instanceof Number;

        // Two non-numbers use equals. No Comparable is needed, so eq never throws for the lack of
        // one.
        if (!aIsNumber && !bIsNumber) {
            return a.equals(b);
        } else if (aIsNumber && bIsNumber) {
            // Integer 1 and Long 1 are equal here, though Integer.equals says no, because they are
            // compared as doubles.
            Number na = (Number) a;
            Number nb = (Number) b;

            /**
             * Integers can compare correctly
             */
            if (na instanceof Integer && nb instanceof Integer) {
                if (na.intValue() == nb.intValue()) {
                    return true;
                } else {
                    return false;
                }
            } else if (na instanceof Long && nb instanceof Long) {
                if (na.longValue() == nb.longValue()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // other numbers are compared as doubles
                if (na.doubleValue() == nb.doubleValue()) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            // A number and a non-number compare by toString: eq(1, "1") is true but eq(1.0, "1")
            // is false, since 1.0 prints as "1.0".
            return a.toString().equals(b.toString());
        }
    }

    /**
     * Not equal to. null is only equal to null.
     * 
     * @param a
     * @param b
     * @return a != b
     */
    public static boolean ne(Object a, Object b) {
        return !eq(a, b);
    }
}
