package lib.kingja.switchbutton;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int disableColor = 2130903556;
        public static final int selectedColor = 2130904349;
        public static final int selectedTab = 2130904350;
        public static final int strokeRadius = 2130904572;
        public static final int strokeWidth = 2130904573;
        public static final int switchTabs = 2130904610;
        public static final int textSize = 2130904706;
        public static final int typeface = 2130904819;

        private attr() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886109;

        private string() {
        }
    }

    public static final class styleable {
        public static final int SwitchMultiButton_disableColor = 0;
        public static final int SwitchMultiButton_selectedColor = 1;
        public static final int SwitchMultiButton_selectedTab = 2;
        public static final int SwitchMultiButton_strokeRadius = 3;
        public static final int SwitchMultiButton_strokeWidth = 4;
        public static final int SwitchMultiButton_switchTabs = 5;
        public static final int SwitchMultiButton_textSize = 6;
        public static final int SwitchMultiButton_typeface = 7;
        public static final int[] SwitchMultiButton = new int[]{
                2130903556, 2130904349, 2130904350, 2130904572, 2130904573, 2130904610, 2130904706, 2130904819};

        private styleable() {
        }
    }
}
