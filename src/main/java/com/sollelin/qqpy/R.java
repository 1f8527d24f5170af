package com.sollelin.qqpy;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int dcloud_custom_rich_dialog_button_text_selecter = 2131165315;
        public static int dcloud_dialog_shape = 2131165318;
        public static int icon = 2131165372;
        public static int splash = 2131165410;
        public static int splash_for_android11 = 2131165411;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_custom_privacy_cancel = 2131230802;
        public static int btn_custom_privacy_sure = 2131230803;
        public static int ll_content_layout = 2131230954;
        public static int tv_custom_privacy_title = 2131231093;
        public static int tv_privacy_content = 2131231100;

        private id() {
        }
    }

    public static final class layout {
        public static int dcloud_custom_privacy_dialog_layout = 2131427370;
        public static int dcloud_custom_privacy_second_dialog_layout = 2131427371;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131623964;
        public static int dcloud_permission_read_phone_state_message = 2131624194;
        public static int dcloud_permission_write_external_storage_message = 2131624195;

        private string() {
        }
    }

    public static final class style {
        public static int DCloudActivityTheme = 2131689636;
        public static int DCloudActivityWithSPlashTheme = 2131689637;
        public static int DCloudSplashTheme = 2131689638;
        public static int DCloudTranslucentTheme = 2131689641;

        private style() {
        }
    }

}
