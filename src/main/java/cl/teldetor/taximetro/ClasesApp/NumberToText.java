package cl.teldetor.taximetro.ClasesApp;

/**
 * A whole number in Spanish words, for the speech reader: 1250 gives "mil doscientos cincuenta",
 * 21000 gives "veintiún mil", 1000000 gives "un millón".
 */
public class NumberToText {
    private static final String[] UNIDADES = {"cero", "uno", "dos", "tres", "cuatro", "cinco",
            "seis", "siete", "ocho", "nueve", "diez", "once", "doce", "trece", "catorce", "quince",
            "dieciséis", "diecisiete", "dieciocho", "diecinueve", "veinte", "veintiuno", "veintidós",
            "veintitrés", "veinticuatro", "veinticinco", "veintiséis", "veintisiete", "veintiocho",
            "veintinueve"};
    private static final String[] DECENAS = {"", "", "", "treinta", "cuarenta", "cincuenta",
            "sesenta", "setenta", "ochenta", "noventa"};
    private static final String[] CENTENAS = {"", "ciento", "doscientos", "trescientos",
            "cuatrocientos", "quinientos", "seiscientos", "setecientos", "ochocientos", "novecientos"};

    private final long numero;

    public NumberToText(int numero) {
        this.numero = numero;
    }

    public String convertirLetras() {
        if (numero == 0) {
            return UNIDADES[0];
        }
        if (numero < 0) {
            return "menos " + letras(-numero, false);
        }
        return letras(numero, false);
    }

    /**
     * n > 0. apocope: the words stand before "mil" or "millones", so a final "uno" becomes "un".
     */
    private static String letras(long n, boolean apocope) {
        StringBuilder sb = new StringBuilder();
        long millones = n / 1000000;
        long resto = n % 1000000;
        if (millones > 0) {
            sb.append(millones == 1 ? "un millón" : letras(millones, true) + " millones");
        }
        long miles = resto / 1000;
        int cientos = (int) (resto % 1000);
        if (miles > 0) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(miles == 1 ? "mil" : centenas((int) miles, true) + " mil");
        }
        if (cientos > 0) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(centenas(cientos, apocope));
        }
        return sb.toString();
    }

    /**
     * 0 < n < 1000.
     */
    private static String centenas(int n, boolean apocope) {
        if (n == 100) {
            return "cien";
        }
        int c = n / 100;
        int d = n % 100;
        String s = CENTENAS[c];
        if (d > 0) {
            s = (s.isEmpty() ? "" : s + " ") + decenas(d, apocope);
        }
        return s;
    }

    /**
     * 0 < n < 100.
     */
    private static String decenas(int n, boolean apocope) {
        if (n < 30) {
            if (apocope && n == 1) return "un";
            if (apocope && n == 21) return "veintiún";
            return UNIDADES[n];
        }
        int u = n % 10;
        if (u == 0) {
            return DECENAS[n / 10];
        }
        return DECENAS[n / 10] + " y " + (apocope && u == 1 ? "un" : UNIDADES[u]);
    }
}
