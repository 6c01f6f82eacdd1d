// Stand-in for Toasty (com.github.GrenderG:Toasty): holds the app-wide toast look set through Config.
package es.dmoral.toasty;

public class Toasty {

    /**
     * The colours start at 0, fully transparent, in this stub, while the library starts with
     * visible defaults such as white text; nothing here shows a toast with them.
     */
    static int errorColor;
    static int infoColor;
    static int successColor;
    static int warningColor;
    static int textColor;
    static int textSize = 16;

    private Toasty() {
    }

    /**
     * Starts from the current look; apply() makes the values set here the current look.
     */
    public static class Config {
        private int errorColor = Toasty.errorColor;
        private int infoColor = Toasty.infoColor;
        private int successColor = Toasty.successColor;
        private int warningColor = Toasty.warningColor;
        private int textColor = Toasty.textColor;
        private int textSize = Toasty.textSize;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config setErrorColor(int errorColor) {
            this.errorColor = errorColor;
            return this;
        }

        public Config setInfoColor(int infoColor) {
            this.infoColor = infoColor;
            return this;
        }

        public Config setSuccessColor(int successColor) {
            this.successColor = successColor;
            return this;
        }

        public Config setWarningColor(int warningColor) {
            this.warningColor = warningColor;
            return this;
        }

        public Config setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Config setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public void apply() {
            Toasty.errorColor = errorColor;
            Toasty.infoColor = infoColor;
            Toasty.successColor = successColor;
            Toasty.warningColor = warningColor;
            Toasty.textColor = textColor;
            Toasty.textSize = textSize;
        }
    }
}
