package cl.teldetor.taximetro.ClasesApp;

/**
 * A whole number in English words, for the speech reader: 1250 gives
 * "one thousand two hundred fifty", -7 gives "minus seven".
 */
public class NumberToTextEng {
    private static final String[] ONES = {"zero", "one", "two", "three", "four", "five", "six",
            "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen",
            "sixteen", "seventeen", "eighteen", "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty",
            "seventy", "eighty", "ninety"};
    private static final String[] SCALES = {"", "thousand", "million", "billion", "trillion",
            "quadrillion", "quintillion"};

    public static String convert(long number) {
        if (number == 0) {
            return ONES[0];
        }
        // Groups of three digits from the lowest; the remainder keeps the sign, so Long.MIN_VALUE
        // needs no negation.
        String words = "";
        long rest = number;
        for (int scale = 0; rest != 0; scale++) {
            int group = (int) Math.abs(rest % 1000);
            rest /= 1000;
            if (group > 0) {
                String part = hundreds(group) + (SCALES[scale].isEmpty() ? "" : " " + SCALES[scale]);
                words = words.isEmpty() ? part : part + " " + words;
            }
        }
        return number < 0 ? "minus " + words : words;
    }

    /**
     * 0 < n < 1000.
     */
    private static String hundreds(int n) {
        String s = "";
        if (n >= 100) {
            s = ONES[n / 100] + " hundred";
            n %= 100;
            if (n == 0) return s;
            s += " ";
        }
        if (n < 20) {
            return s + ONES[n];
        }
        return s + TENS[n / 10] + (n % 10 == 0 ? "" : "-" + ONES[n % 10]);
    }
}
