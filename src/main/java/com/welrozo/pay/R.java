package com.welrozo.pay;

public final class R {
    public static final class color {
        public static final int black=0x7f040001;
        public static final int blue=0x7f040002;
        public static final int red=0x7f040003;
        public static final int transform=0x7f040004;
        public static final int white=0x7f040000;
        public static final int gray=0x7f040005;
        public static final int txt_color1=0x7f040006;
        public static final int txt_color2=0x7f040007;
        public static final int txt_color3=0x7f040008;
        public static final int txt_color4=0x7f040009;
        public static final int txt_color5=0x7f04000a;
        public static final int txt_color6=0x7f04000b;
        public static final int txt_color7=0x7f04000c;
    }
	public static final class drawable {
		public static final int bg_code = 0x7f020000;
		public static final int bg_login = 0x7f020001;
		public static final int bg_pay_bai = 0x7f020002;
		public static final int bg_paybar = 0x7f020003;
		public static final int btn_denglu = 0x7f020004;
		public static final int btn_register = 0x7f020005;
		public static final int ic_launcher = 0x7f02000d;
		public static final int icon_alipay = 0x7f02000f;
		public static final int icon_off = 0x7f020010;
		public static final int icon_xinyongka = 0x7f020011;
		public static final int icon_yinlian = 0x7f020012;
		public static final int line = 0x7f020013;

	}
	public static final class id {
		public static final int btn_init = 0x7f070021;
		public static final int btn_login = 0x7f07001e;
		public static final int btn_login_pay = 0x7f070020;
		public static final int btn_pay = 0x7f07001f;
		public static final int btn_register = 0x7f07001d;
		public static final int edt_name = 0x7f070019;
		public static final int edt_psd = 0x7f07001a;
		public static final int img_gold = 0x7f070012;
		public static final int img_left = 0x7f07000e;
		public static final int img_sdk_pay = 0x7f070011;
		public static final int img_sdk_xinyong = 0x7f070014;
		public static final int img_sdk_yinlian = 0x7f070016;
		public static final int img_web_pay = 0x7f070018;
		public static final int lay_left = 0x7f07000d;
		public static final int lay_login = 0x7f07001c;
		public static final int lay_sdk_pay = 0x7f070010;
		public static final int lay_sdk_web = 0x7f070017;
		public static final int lay_sdk_xinyong = 0x7f070013;
		public static final int lay_sdk_yinlian = 0x7f070015;
		public static final int layout_title_bar = 0x7f07000c;
		public static final int txt_err_info = 0x7f07001b;
		public static final int txt_pay_title = 0x7f07000f;
		public static final int txt_status = 0x7f070022;

	}
	public static final class layout {
		public static final int dialog_pay = 0x7f030003;
		public static final int layout_login = 0x7f030004;
		public static final int layout_test = 0x7f030005;

	}
	public static final class string {
		public static final int app_name = 0x7f05000e;
		public static final int title_alipaywap_msg = 0x7f05000c;
		public static final int title_alipaywap_pay = 0x7f05000b;
		public static final int title_btn_login = 0x7f050004;
		public static final int title_btn_register = 0x7f050003;
		public static final int title_cunyunka_msg = 0x7f05000a;
		public static final int title_cunyunka_pay = 0x7f050009;
		public static final int title_login = 0x7f050000;
		public static final int title_pay_money = 0x7f05000d;
		public static final int title_sdk_msg = 0x7f050006;
		public static final int title_sdk_pay = 0x7f050005;
		public static final int title_user_accout = 0x7f050001;
		public static final int title_user_pwd = 0x7f050002;
		public static final int title_xinyong_msg = 0x7f050008;
		public static final int title_xinyong_pay = 0x7f050007;

	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f060000;
		public static final int AppTheme = 0x7f060001;
		public static final int MyWebDialog = 0x7f060002;
	}
}
