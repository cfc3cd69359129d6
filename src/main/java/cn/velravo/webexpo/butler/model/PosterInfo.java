package cn.velravo.webexpo.butler.model;

/**
 * Layout of a poster (its extdata JSON): the tip text, where the QR code goes and where the
 * name goes. cx and cy are fractions of the poster's width and height; w is the QR code's width
 * in dp.
 */
public class PosterInfo {
    public Tips tips;
    public Qr qr;
    public Name name;

    public static class Tips {
        public String text;
    }

    public static class Qr {
        public float w;
        public String cx;
        public String cy;
    }

    public static class Name {
        public String cx;
        public String cy;
        public String color;
    }
}
