package com.PeldeNia.DicePoker;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int box_texture_1=0x7f020000;
        public static final int button_exit_1=0x7f020001;
        public static final int button_exit_active_1=0x7f020002;
        public static final int button_music_active_1=0x7f020003;
        public static final int button_music_off_1=0x7f020004;
        public static final int button_music_on_1=0x7f020005;
        public static final int button_rate_1=0x7f020006;
        public static final int button_rate_active_1=0x7f020007;
        public static final int button_rate_lock_1=0x7f020008;
        public static final int button_sound_active_1=0x7f020009;
        public static final int button_sound_off_1=0x7f02000a;
        public static final int button_sound_on_1=0x7f02000b;
        public static final int button_throw_1=0x7f02000c;
        public static final int button_throw_active_1=0x7f02000d;
        public static final int button_throw_lock_1=0x7f02000e;
        public static final int coin_texture_1=0x7f02000f;
        public static final int cube_texture_1=0x7f020010;
        public static final int cube_texture_lock_1=0x7f020011;
        public static final int final_texture_1=0x7f020012;
        public static final int fire1_01=0x7f020013;
        public static final int fire1_02=0x7f020014;
        public static final int fire1_03=0x7f020015;
        public static final int fire1_04=0x7f020016;
        public static final int fire1_05=0x7f020017;
        public static final int fire1_06=0x7f020018;
        public static final int fire1_07=0x7f020019;
        public static final int fire1_08=0x7f02001a;
        public static final int fire1_09=0x7f02001b;
        public static final int fire1_10=0x7f02001c;
        public static final int fire1_11=0x7f02001d;
        public static final int fire1_12=0x7f02001e;
        public static final int fire1_13=0x7f02001f;
        public static final int fire1_14=0x7f020020;
        public static final int fire1_15=0x7f020021;
        public static final int fire1_16=0x7f020022;
        public static final int fire1_17=0x7f020023;
        public static final int fire1_18=0x7f020024;
        public static final int fire1_19=0x7f020025;
        public static final int fire1_20=0x7f020026;
        public static final int fire1_21=0x7f020027;
        public static final int fire1_22=0x7f020028;
        public static final int fire1_23=0x7f020029;
        public static final int fire1_24=0x7f02002a;
        public static final int fire1_25=0x7f02002b;
        public static final int frame_texture_1=0x7f02002c;
        public static final int ic_launcher=0x7f02002d;
        public static final int rate=0x7f02002e;
        public static final int table_texture_1=0x7f02002f;
        public static final int wax_texture_1=0x7f020030;
    }
    public static final class raw {
        public static final int back_sound=0x7f030000;
    }
    public static final class string {
        public static final int admob_publisher_id=0x7f040001;
        public static final int app_name=0x7f040000;
    }
}
