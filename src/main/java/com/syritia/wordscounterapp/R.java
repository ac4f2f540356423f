package com.syritia.wordscounterapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int show_info_panel_in_animation = 0x7f01002c;

    public static final int show_info_panel_out_animation = 0x7f01002d;
  }

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;

    public static final int color = 0x7f050030;

    public static final int darken_color = 0x7f050031;

    public static final int gray_1 = 0x7f050060;

    public static final int gray_2 = 0x7f050061;

    public static final int more_darken_color = 0x7f0502bb;

    public static final int purple_200 = 0x7f0502fd;

    public static final int purple_500 = 0x7f0502fe;

    public static final int purple_700 = 0x7f0502ff;

    public static final int teal_200 = 0x7f05030c;

    public static final int teal_700 = 0x7f05030d;

    public static final int white = 0x7f050310;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_gradient = 0x7f07007a;

    public static final int button_add_note = 0x7f070083;

    public static final int extractor_field_background = 0x7f070089;

    public static final int ic_analysis = 0x7f07008a;

    public static final int ic_android_black = 0x7f07008b;

    public static final int ic_arrow_drop_down = 0x7f07008d;

    public static final int ic_arrow_drop_up = 0x7f07008e;

    public static final int ic_baseline_more_vert = 0x7f07008f;

    public static final int ic_content_copy = 0x7f070098;

    public static final int ic_launcher = 0x7f07009a;

    public static final int ic_launcher_background = 0x7f07009b;

    public static final int ic_launcher_foreground = 0x7f07009c;

    public static final int ic_round_add = 0x7f0700a4;

    public static final int ic_round_note_add = 0x7f0700a5;

    public static final int splash_background = 0x7f0700f0;
  }

  public static final class id {
    private id() {}

    public static final int BasicInfoContainer = 0x7f080003;

    public static final int Count = 0x7f080005;

    public static final int EditTextContainer = 0x7f080006;

    public static final int EmptyList = 0x7f080007;

    public static final int MoreCountingInformation = 0x7f08000a;

    public static final int MoreInfo = 0x7f08000b;

    public static final int NoteOption = 0x7f08000d;

    public static final int Notes = 0x7f08000e;

    public static final int NotesListContainer = 0x7f08000f;

    public static final int ShowAdvancedCountingInfo = 0x7f080015;

    public static final int ShowMoreInfoContainer = 0x7f080016;

    public static final int Show_Options = 0x7f080017;

    public static final int TextContent = 0x7f08001a;

    public static final int TitleContent = 0x7f08001b;

    public static final int TopBar = 0x7f08001c;

    public static final int Type = 0x7f08001d;

    public static final int add_new_note = 0x7f080057;

    public static final int analysed_words = 0x7f08005d;

    public static final int average_word_length = 0x7f080069;

    public static final int card_view = 0x7f080079;

    public static final int chars_counter = 0x7f080083;

    public static final int chars_no_space_counter = 0x7f080084;

    public static final int chars_nospaces_counter = 0x7f080085;

    public static final int close = 0x7f08008e;

    public static final int contact = 0x7f080094;

    public static final int content = 0x7f080096;

    public static final int emails_container = 0x7f0800c7;

    public static final int emails_content = 0x7f0800c8;

    public static final int emails_copy_button = 0x7f0800c9;

    public static final int emails_count = 0x7f0800ca;

    public static final int emails_empty_content = 0x7f0800cb;

    public static final int emails_topbar = 0x7f0800cc;

    public static final int expand_button = 0x7f0800d5;

    public static final int info_pages = 0x7f080101;

    public static final int longest_word = 0x7f080112;

    public static final int numbers_container = 0x7f080161;

    public static final int numbers_content = 0x7f080162;

    public static final int numbers_copy_button = 0x7f080163;

    public static final int numbers_count = 0x7f080164;

    public static final int numbers_empty_content = 0x7f080165;

    public static final int numbers_topbar = 0x7f080166;

    public static final int open = 0x7f08016a;

    public static final int paragraphs_counter = 0x7f08017d;

    public static final int percent = 0x7f080187;

    public static final int phone_numbers_container = 0x7f080188;

    public static final int phone_numbers_content = 0x7f080189;

    public static final int phone_numbers_copy_button = 0x7f08018a;

    public static final int phone_numbers_count = 0x7f08018b;

    public static final int phone_numbers_empty_content = 0x7f08018c;

    public static final int phone_numbers_topbar = 0x7f08018d;

    public static final int privacypolicy = 0x7f080192;

    public static final int progrees_bar = 0x7f080193;

    public static final int rate = 0x7f080197;

    public static final int reading_time = 0x7f080199;

    public static final int remove = 0x7f08019b;

    public static final int rename = 0x7f08019c;

    public static final int repeat = 0x7f08019d;

    public static final int save = 0x7f0801a6;

    public static final int sentences_counter = 0x7f0801be;

    public static final int share = 0x7f0801bf;

    public static final int shortest_word = 0x7f0801c3;

    public static final int sites_container = 0x7f0801c8;

    public static final int sites_content = 0x7f0801c9;

    public static final int sites_copy_button = 0x7f0801ca;

    public static final int sites_count = 0x7f0801cb;

    public static final int sites_empty_content = 0x7f0801cc;

    public static final int sites_topbar = 0x7f0801cd;

    public static final int size_count = 0x7f0801ce;

    public static final int speaking_time = 0x7f0801d8;

    public static final int syllables_counter = 0x7f0801ef;

    public static final int tab_layout = 0x7f0801f1;

    public static final int title = 0x7f080210;

    public static final int vowels_count = 0x7f080230;

    public static final int white_space_count = 0x7f080232;

    public static final int word = 0x7f080236;

    public static final int words_counter = 0x7f080237;

    public static final int writting_time = 0x7f08023b;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 0x7f0b001c;

    public static final int activity_note = 0x7f0b001d;

    public static final int dialog_all_counting_info = 0x7f0b002e;

    public static final int dialog_edit_note_title = 0x7f0b002f;

    public static final int recyclerview_analayis_item = 0x7f0b006b;

    public static final int recyclerview_basic_info_item = 0x7f0b006c;

    public static final int recyclerview_notes_item = 0x7f0b006d;

    public static final int viewpager_dialog_fragment_1 = 0x7f0b0072;

    public static final int viewpager_dialog_fragment_2 = 0x7f0b0073;

    public static final int viewpager_dialog_fragment_3 = 0x7f0b0074;
  }

  public static final class menu {
    private menu() {}

    public static final int main_options = 0x7f0d0000;

    public static final int notes_options = 0x7f0d0001;

    public static final int preview_notes_options = 0x7f0d0002;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_background = 0x7f0e0001;

    public static final int ic_launcher_foreground = 0x7f0e0002;

    public static final int ic_launcher_monochrome = 0x7f0e0003;

    public static final int ic_launcher_round = 0x7f0e0004;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f10001c;

    public static final int email = 0x7f10002f;
  }

  public static final class style {
    private style() {}

    public static final int SplashTheme = 0x7f110193;

    public static final int Theme_WordsCounterApp = 0x7f110275;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f130000;

    public static final int data_extraction_rules = 0x7f130001;
  }
}
