/*
 * Holds the shared vocabulary that the core service and its client processes exchange: package,
 * class and action names that identify each service, request and command type strings, JSON keys,
 * and integer codes for actions, statuses, errors, resources and results. Nothing here runs; every
 * member is either a compile-time constant or part of one of two small enums. Because static final
 * primitives and strings with constant initializers are inlined by the Java compiler, changing a
 * value means recompiling every class that reads it. Several numeric ranges and string values
 * repeat across groups, so a code only has meaning together with the field or message that carries
 * it.
 */
package com.qualefen.coreservice.client;

/**
 * All members are static, so the class is used only through its name. It declares no constructor,
 * so Java supplies a public no-argument one, but an instance would carry no state. The time
 * constants at the end are long milliseconds. RESPONSE_INVALID_STATUS is Integer.MAX_VALUE
 * (2147483647), which is larger than every other int constant declared here.
 */
public class Definition {

    //package name
    public static final String SETTINGS_PACKAGE_NAME = "com.qualefen.settings";
    /**
     * Most package constants in this group have a fully qualified class name further down that
     * starts with the same prefix. For example, MODULE_SERVICE_NAME begins with
     * MODULE_PACKAGE_NAME followed by ".service.ModuleService".
     */
    public static final String MODULE_PACKAGE_NAME = "com.qualefen.moduleapp";
    public static final String NAVI_PACKAGE_NAME = "com.qualefen.navigationservice";
    public static final String CORE_PACKAGE_NAME = "com.qualefen.coreservice";
    public static final String REMOTECONTROL_PACKAGE_NAME = "com.qualefen.remotecontrolservice";
    public static final String HEADER_PACKAGE_NAME = "com.qualefen.headservice";
    public static final String SPEECH_PACKAGE_NAME = "com.qualefen.speechasrservice";
    /**
     * No service, class or action constant in this class starts with this prefix, so only the
     * package name is available for it.
     */
    public static final String HOME_PACKAGE_NAME = "com.qualefen.home";
    public static final String CAN_PACKAGE_NAME = "com.qualefen.canservice";
    /**
     * Unlike its neighbours, this value is a lowercase word with underscores, not a dotted package
     * name, so it cannot stand in where one of the package names above is expected.
     */
    public static final String CLIENT_PACKAGE_NAME = "client_package_name";
    //service name
    public static final String MODULE_SERVICE_NAME = "com.qualefen.moduleapp.service.ModuleService";
    /**
     * The navigation, header and speech class names sit directly under their package root. The
     * module, core, remote-control and CAN names add a ".service." segment, so class names cannot
     * be built by one rule from the package constants.
     */
    public static final String NAVI_SERVICE_NAME = "com.qualefen.navigationservice.NavigationService";
    /**
     * Starts with CORE_PACKAGE_NAME, which is also the package this class itself is declared in.
     */
    public static final String CORE_SERVICE_NAME = "com.qualefen.coreservice.service.CoreService";
    public static final String REMOTECONTROL_SERVICE_NAME = "com.qualefen.remotecontrolservice.service.RemoteControlService";
    /**
     * The prefix is HEADER_PACKAGE_NAME ("com.qualefen.headservice") even though the constant
     * names use HEADER rather than the "head" spelling in the value.
     */
    public static final String HEADER_SERVICE_NAME = "com.qualefen.headservice.HeadService";
    public static final String SPEECH_SERVICE_NAME = "com.qualefen.speechasrservice.SpeechService";
    /**
     * The only entry in the group named with _CLASS_NAME rather than _SERVICE_NAME. Its prefix
     * matches SETTINGS_PACKAGE_NAME.
     */
    public static final String SETTINGS_CLASS_NAME = "com.qualefen.settings.FirstSetActivity";
    /**
     * Starts with CAN_PACKAGE_NAME and uses the ".service." segment, like the module and core
     * names.
     */
    public static final String CAN_SERVICE_NAME = "com.qualefen.canservice.service.CanService";

    /**
     * RESULT_STOP is 0, RESULT_OK 1 and RESULT_FAILURE 2. A freshly zero-initialized int field
     * therefore reads as RESULT_STOP, not as success or failure.
     */
    public static final int RESULT_OK = 1;
    /**
     * Failure is a positive 2 here, while the ERROR_ and CMD_SEND_ERROR_ groups below use negative
     * numbers. Sign alone does not mark failure across groups.
     */
    public static final int RESULT_FAILURE = 2;
    public static final int RESULT_STOP = 0;

    //bind status;
    public static final String BIND_STATUS = "bind_status";
    /**
     * BIND_FAILURE is 0, so an int bind status that was never assigned compares equal to failure.
     * BIND_SUCCESS is the only other value.
     */
    public static final int BIND_FAILURE = 0;
    public static final int BIND_SUCCESS = 1;

    //action name
    public static final String SPEECH_ACTION_NAME = "com.qualefen.speechasrservice.SERVICE";
    /**
     * Each of these action strings is its service's package name plus ".SERVICE". For example,
     * NAVI_PACKAGE_NAME + ".SERVICE" gives exactly NAVI_ACTION_NAME.
     */
    public static final String MODULE_ACTION_NAME = "com.qualefen.moduleapp.SERVICE";
    public static final String NAVI_ACTION_NAME = "com.qualefen.navigationservice.SERVICE";
    public static final String CORE_ACTION_NAME = "com.qualefen.coreservice.SERVICE";
    public static final String REMOTECONTROL_ACTION_NAME = "com.qualefen.remotecontrolservice.SERVICE";
    public static final String HEADER_ACTION_NAME = "com.qualefen.headservice.SERVICE";
    /**
     * The one exception in the group: its prefix has no package constant in this class, and it
     * ends in ".activity.START" instead of ".SERVICE".
     */
    public static final String UI_ACTION_NAME = "com.qualefen.robotui.activity.START";
    /**
     * Follows the package-plus-".SERVICE" pattern using CAN_PACKAGE_NAME.
     */
    public static final String CAN_ACTION_NAME = "com.qualefen.canservice.SERVICE";

    //module class name
    public static final String MODULE_CLASS_NAME = "com.qualefen.moduleapp.MainActivity";
    /**
     * These two constants pair as a package and a class. FIRST_CONFIG_ACTIVITY begins with
     * FIRST_CONFIG_PACKAGE followed by ".ui.activity.".
     */
    public static final String FIRST_CONFIG_PACKAGE = "com.qualefen.firstconfig";
    /**
     * The class name includes the full package prefix, so it can be used as a fully qualified name
     * without joining it to FIRST_CONFIG_PACKAGE.
     */
    public static final String FIRST_CONFIG_ACTIVITY = "com.qualefen.firstconfig.ui.activity.FirstConfigActivity";

    //first config params
    public static final String FIRST_CONFIG_FLAG = "first_config_flag";
    /**
     * Like FIRST_CONFIG_FLAG, these values are lowercase underscore keys starting with
     * "first_config_", not dotted strings like the action names above.
     */
    public static final String FIRST_CONFIG_IS_START_MAPPING = "first_config_is_start_mapping";
    public static final String FIRST_CONFIG_ACTION_COMPLETE = "first_config_action_complete";
    public static final String FIRST_CONFIG_ACTION_START_CREATE_MAP = "first_config_action_start_create_map";
    /**
     * The longest key in the group. It extends FIRST_CONFIG_ACTION_COMPLETE's value with
     * "_permission", so a prefix match on the shorter key would also hit this one.
     */
    public static final String FIRST_CONFIG_ACTION_COMPLETE_PERMISSION = "first_config_action_complete_permission";
    public static final String FIRST_CONFIG_INSPECT_COMPLETE = "first_config_inspect_complete";
    /**
     * FIRST_CONFIG_REQ_TYPE is a key; the REQ_FIRST_ strings further down are separate constants
     * with no prefix.
     */
    public static final String FIRST_CONFIG_REQ_TYPE = "first_config_req_type";

    //parameter name
    public static final int DEFAULT_HORIZONTAL_ANGLE = 0;
    /**
     * DEFAULT_VERTICAL_ANGLE is 70 and DEFAULT_HORIZONTAL_ANGLE is 0. Both are plain ints, and
     * this class attaches no unit to them.
     */
    public static final int DEFAULT_VERTICAL_ANGLE = 70;
    /**
     * The four INTENT_ strings share the prefix "com.qualefen.intent.", then a subsystem word
     * ("core" or "speech"), then an upper-case event name.
     */
    public static final String INTENT_CORE_RUNNING = "com.qualefen.intent.core.RUNNING";
    public static final String INTENT_CORE_ERROR = "com.qualefen.intent.core.ERROR";
    /**
     * INTENT_SPEECH_SLEEP and INTENT_SPEECH_WAKEUP are dotted strings. REQ_SPEECH_SLEEP and
     * REQ_SPEECH_WAKEUP further down are different, underscore-style values, so the two pairs are
     * not interchangeable.
     */
    public static final String INTENT_SPEECH_SLEEP = "com.qualefen.intent.speech.SLEEP";
    public static final String INTENT_SPEECH_WAKEUP = "com.qualefen.intent.speech.WAKEUP";
    public static final String INTENT_SPEECH_FAILURE = "com.qualefen.intent.speech.FAILURE";
    /**
     * Holds "timeout", the same text as JSON_HEAD_TIMEOUT, so both constants name one key string.
     */
    public static final String PARAMS_TIMEOUT = "timeout";
    //chassis's status
    public static final String HW_NAVI_ESTIMATE_LOST = "pose_estimate_lost";
    /**
     * HW_NAVI_ESTIMATE_LOST and HW_WHEEL_MOTOR_BLOCKED are lowercase strings matched by exact
     * text.
     */
    public static final String HW_WHEEL_MOTOR_BLOCKED = "wheel_motor_blocked";
    //error code
    public static final int ERROR_RESOURCE_LOCK = -101;
    /**
     * The ERROR_ codes form one run, stepping by one from -101 (ERROR_RESOURCE_LOCK) to -120
     * (ERROR_NAVIGATION_FAILED). That makes twenty distinct negative values with no gaps.
     */
    public static final int ERROR_PARAMETER = -102;
    public static final int ERROR_SWITCH_CAMERA = -103;
    public static final int ERROR_NAVIGATION = -104;
    public static final int ERROR_HEAD = -105;
    public static final int ERROR_TARGET_LOST = -106;
    public static final int ERROR_TARGET_NOT_FOUND = -107;
    public static final int ERROR_DESTINATION_NOT_EXIST = -108;
    public static final int ERROR_DESTINATION_CAN_NOT_ARRAIVE = -109;
    public static final int ERROR_REGISTER_TIMEOUT = -110;
    public static final int ERROR_UNREGISTER_TIMEOUT = -111;
    /**
     * ERROR_NO_MATCH_REQ is -112. CMD_SEND_ERROR_NO_MATCH_REQ further down has a similar name but
     * the value -3, so the two cannot be compared directly.
     */
    public static final int ERROR_NO_MATCH_REQ = -112;
    public static final int ERROR_IN_DESTINATION = -113;
    public static final int ERROR_RESULT_PARSE = -114;
    public static final int ERROR_GUEST_STRANGE = -115;
    public static final int ERROR_NOT_ESTIMATE = -116;
    public static final int ERROR_SET_TRACK_FAILED = -117;
    public static final int ERROR_MOVE_HEAD_FAILED = -118;
    public static final int ERROR_LISTENER_INVALID = -119;
    /**
     * -120 closes the ERROR_ run. A new code appended to the run would take -121.
     */
    public static final int ERROR_NAVIGATION_FAILED = -120;
    /**
     * DEBUG_REQ_ID is -101, the same int as ERROR_RESOURCE_LOCK. A bare -101 can only be read
     * correctly once it is known which field it came from.
     */
    public static final int DEBUG_REQ_ID = -101;
    /**
     * MODULE_REQ_ID is 0, so a request id field left at its default value equals this id.
     */
    public static final int MODULE_REQ_ID = 0;
    /**
     * OTA_REQ_ID (1001) and REMOTE_REQ_ID (1002) equal STATUS_POSITION_REPORT and
     * STATUS_GUEST_APPEAR. Request ids and status codes share these numbers.
     */
    public static final int OTA_REQ_ID = 1001;
    public static final int REMOTE_REQ_ID = 1002;

    //Success status string
    public static final String RESPONSE_OK = "ok";
    /**
     * These response strings are matched by exact text. RESPONSE_OK ("ok") is the same string as
     * CMD_STATUS_OK, and RESPONSE_ALREADY_IN_MODE holds "busy".
     */
    public static final String RESPONSE_TARGET_NOT_FOUND = "notfound";
    public static final String RESPONSE_ALREADY_IN_MODE = "busy";
    //Error code
    public static final int ERROR_REMOTE = -1;


    //request type
    public static final String REQ_NORMAL = "req_normal";
    /**
     * Request type values are lowercase with underscores, but only some carry a "req_" prefix.
     * Always use the constant, because a value often does not follow its constant's name.
     */
    public static final String REQ_DEFAULT = "req_default";
    public static final String REQ_CHAT = "chat_chat";
    /**
     * Several values are two words joined by an underscore, for example "weather_get_weather" and
     * "calendar_search_calendar". They are compared as whole strings.
     */
    public static final String REQ_WEATHER_GET_WEATHER = "weather_get_weather";
    public static final String REQ_SEARCH_CALENDAR = "calendar_search_calendar";
    public static final String REQ_ASK_SKILL = "chat_ask_skill";
    public static final String REQ_TELL_ME_WHY = "tell_me_why";
    /**
     * REQ_START_NAVIGATION holds "go_place", and REQ_STOP_NAVIGATION holds "cancel_navigation".
     * Neither value repeats the constant's wording.
     */
    public static final String REQ_START_NAVIGATION = "go_place";
    public static final String REQ_STOP_NAVIGATION = "cancel_navigation";
    /**
     * Three stop-style requests have distinct values: REQ_NAVI_STOP is "navi_stop",
     * REQ_STOP_NAVIGATION is "cancel_navigation" and REQ_STOP_CURRENT is "req_stop".
     */
    public static final String REQ_NAVI_STOP = "navi_stop";
    /**
     * "turn_left" and "turn_right" are the same strings as CMD_NAVI_MOVE_SUB_TURN_LEFT and
     * CMD_NAVI_MOVE_SUB_TURN_RIGHT, so a request type and a move sub-command compare equal.
     */
    public static final String REQ_LEFT = "turn_left";
    public static final String REQ_RIGHT = "turn_right";
    public static final String REQ_FORWARD = "go_forward";
    /**
     * REQ_START_CHARGE, REQ_SET_CHARGE_PILE and REQ_STOP_CHARGING use the "req_" prefix.
     * REQ_GO_CHARGING ("go_charging") does not.
     */
    public static final String REQ_START_CHARGE = "req_start_charge";
    public static final String REQ_SET_CHARGE_PILE = "req_set_charge_pile";
    public static final String REQ_STOP_CHARGING = "req_stop_charging";
    public static final String REQ_DIAGNOSTIC = "diagnostic_mode";
    public static final String REQ_START_GUESTOUT = "guest_out_start";
    public static final String REQ_STOP_GUESTOUT = "guest_out_stop";
    public static final String REQ_START_LEADING = "start_lead_person";
    public static final String REQ_STOP_LEADING = "stop_lead_person";
    /**
     * "go_charging" differs from REQ_START_CHARGE's "req_start_charge", so the two requests are
     * told apart by value.
     */
    public static final String REQ_GO_CHARGING = "go_charging";
    public static final String REQ_MEDICAL_LINE = "yi_hao_xian_yi_hao_xian";
    public static final String REQ_PLAY_EMOJI = "play_emoji";
    public static final String REQ_STOP_EMOJI = "stop_emoji";
    public static final String REQ_SWITCH_EMOJI = "switch_emoji";
    public static final String REQ_OTHER_OTHER = "other_other";
    /**
     * The five head requests use a "head_" prefix. Their left and right values differ from the
     * chassis "turn_left" and "turn_right".
     */
    public static final String REQ_HEAD_LEFT = "head_turn_left";
    public static final String REQ_HEAD_RIGHT = "head_turn_right";
    public static final String REQ_HEAD_UP = "head_up";
    public static final String REQ_HEAD_DOWN = "head_down";
    public static final String REQ_HEAD_STOP = "head_stop";
    /**
     * REQ_STOP_RECEPTION holds "exit_reception", not a "stop_" form to match "start_reception".
     */
    public static final String REQ_START_RECEPTION = "start_reception";
    public static final String REQ_STOP_RECEPTION = "exit_reception";
    public static final String REQ_STOP_CURRENT = "req_stop";
    /**
     * REQ_START_CREATINGMAP and REQ_STOP_CREATINGMAP have values without a "req_" prefix.
     * CMD_NAVI_START_CREATING_MAP is a separate "cmd_navi_" string.
     */
    public static final String REQ_START_CREATINGMAP = "start_creating_map";
    public static final String REQ_STOP_CREATINGMAP = "stop_creating_map";
    /**
     * REQ_SETLOCATION holds "set_place", distinct from the chassis request REQ_SET_POSEPLACE
     * ("set_pose_place").
     */
    public static final String REQ_SETLOCATION = "set_place";
    public static final String REQ_GET_PLACENAME = "get_place_name";
    public static final String REQ_GET_PLACELIST = "get_place_list";
    /**
     * "switch_map" is also the tail of CMD_NAVI_SWITCH_MAP's value, so match the whole string
     * rather than a suffix.
     */
    public static final String REQ_SWITCH_MAP = "switch_map";
    /**
     * REQ_SPEECH is the bare word "speech". REQ_SPEECH_TEXT, REQ_SPEECH_WAKEUP and
     * REQ_SPEECH_SLEEP carry the "req_speech_" prefix.
     */
    public static final String REQ_SPEECH = "speech";
    public static final String REQ_GET_MODULE_STATUS = "get_module_status";
    public static final String REQ_SPEECH_TEXT = "req_speech_text";
    public static final String REQ_REPOSITION = "req_reposition";
    public static final String REQ_GO_RECEPTION_POINT = "req_go_reception_point";
    /**
     * The battery and emergency request values all start with "req_". The battery ones are low,
     * full and charging, and the emergency ones are press and release.
     */
    public static final String REQ_BATTERY_LOW = "req_battery_low";
    public static final String REQ_BATTERY_FULL = "req_battery_full";
    public static final String REQ_BATTERY_CHARGING = "req_battery_charging";
    public static final String REQ_EMERGENCY_PRESS = "req_emergency_press";
    public static final String REQ_EMERGENCY_RELEASE = "req_emergency_release";
    /**
     * REQ_SET_LIGHT's value is "req_set_light". The LIGHT_ strings below are separate status
     * words.
     */
    public static final String REQ_SET_LIGHT = "req_set_light";
    public static final String REQ_SPEECH_WAKEUP = "req_speech_wakeup";
    public static final String REQ_SPEECH_SLEEP = "req_speech_sleep";
    //STM32 request
    public static final String REQ_OTA_UPGRADE = "req_ota_upgrade";
    /**
     * REQ_OTA_UPGRADE_FORCE adds "_force" to REQ_OTA_UPGRADE's value. REQ_OTA_DOWNLOAD_FULL_PAC
     * holds only "req_ota_download".
     */
    public static final String REQ_OTA_UPGRADE_FORCE = "req_ota_upgrade_force";
    public static final String REQ_OTA_DOWNLOAD_FULL_PAC = "req_ota_download";
    //OTA request
    public static final String REQ_OTA_AUTH = "req_ota_auth";
    /**
     * The four OTA requests share the "req_ota_" prefix with the group above, so their values stay
     * distinct only through the final word.
     */
    public static final String REQ_OTA_REMOTE = "req_ota_remote";
    public static final String REQ_OTA_RESULT = "req_ota_result";
    public static final String REQ_OTA_FINISH = "req_ota_finish";
    //Chassis request type
    public static final String REQ_SET_POSEESTIMATE = "set_pose_estimate";
    /**
     * REQ_SET_POSEPLACE and REQ_GO_POSITION have no "req_" prefix, like REQ_SET_POSEESTIMATE.
     */
    public static final String REQ_SET_POSEPLACE = "set_pose_place";
    public static final String REQ_GO_POSITION = "go_position";
    //REMOTE CONTROL request type
    public static final String REQ_REMOTE_CONTROL_START = "remote_control_start";
    /**
     * The remote-control start and stop values share the "remote_control_" prefix.
     */
    public static final String REQ_REMOTE_CONTROL_STOP = "remote_control_stop";
    //FIRST CONFIG request type
    public static final String REQ_FIRST_ROBOT = "robot";
    /**
     * First-config request values carry no common prefix. "robot" and "start_mapping" are short
     * bare words, so they only match by exact equality.
     */
    public static final String REQ_FIRST_START_MAPPING = "start_mapping";
    public static final String REQ_FIRST_POSE_ESTIMATE_OK = "pose_estimate_ok";
    public static final String REQ_FIRST_EXIT_BUILD = "exit_build";
    /**
     * REQ_FIRST_EXIT_ALL holds "exit_init", not an "exit_all" form.
     */
    public static final String REQ_FIRST_EXIT_ALL = "exit_init";
    public static final String REQ_FIRST_INIT_SWITCH_MAP = "init_switch_map";
    public static final String REQ_FIRST_TYPE_ROBOT_INFO = "type_robot_info";
    /**
     * "set_charging_pile" differs from REQ_SET_CHARGE_PILE ("req_set_charge_pile") and from
     * SYSTEM_SET_CHARGE_PILE ("system_set_charge_pile").
     */
    public static final String REQ_FIRST_SET_CHARGING_PILE = "set_charging_pile";
    /**
     * REQ_FIRST_CHARGING holds "first_recharging".
     */
    public static final String REQ_FIRST_CHARGING = "first_recharging";
    //START_CHARGE OK
    public static final String START_CHARGE_FAIL = "start_charge_fail";
    /**
     * START_CHARGE_OK and START_CHARGE_FAIL both begin with "start_charge_", so they differ only
     * in their last word.
     */
    public static final String START_CHARGE_OK = "start_charge_ok";
    //Start
    public static final String START = "start";

    //report location request
    public static final String REPORT_NAVI_ADD_LOCATION = "report_add_location";
    //STATUS request
    public static final String REPORT_STATUS_CHANGE = "report_status_change";
    //Name
    public static final String ROBOT_NAME = "robot_name";
    //stats system
    public static final String SYSTEM_INSPECTION = "system_inspection";
    /**
     * SYSTEM_ values repeat the constant name in lowercase. For example, SYSTEM_INSPECTION holds
     * "system_inspection".
     */
    public static final String SYSTEM_REPOSITION = "system_reposition";
    public static final String SYSTEM_BATTERY = "system_battery";
    public static final String SYSTEM_BATTERY_LOW = "system_battery_low";
    public static final String SYSTEM_START_CHARGE = "system_start_charge";
    public static final String SYSTEM_OTA = "system_ota";
    public static final String SYSTEM_EMERGENCY = "system_emergency";
    /**
     * SYSTEM_AUTO_OTA adds "auto_" inside SYSTEM_OTA's value. A prefix test for "system_" matches
     * both, but "system_ota" is not a prefix of "system_auto_ota".
     */
    public static final String SYSTEM_AUTO_OTA = "system_auto_ota";
    public static final String SYSTEM_SET_CHARGE_PILE = "system_set_charge_pile";
    /**
     * CHARGING_PILE_CONFIGURED and VERSION_ROBOT_OS break from the "system_" prefix used in the
     * rest of the group.
     */
    public static final String CHARGING_PILE_CONFIGURED = "charging_pile_configured";
    public static final String VERSION_ROBOT_OS = "version_robot_os";
    //Params
    public static final String PARAMS_PERSON_NAME = "personName";
    // charge status
    public static final String CHARGE_LOW = "battery_low";
    /**
     * CHARGE_LOW holds "battery_low", the same string as LIGHT_BATTERY_LOW, so a charge status and
     * an LED status can compare equal.
     */
    public static final String CHARGE_SETTING = "setting_charge";
    /**
     * The next three values mix upper- and lower-case letters. Comparisons with equals are
     * case-sensitive, so the exact capitalisation must be kept.
     */
    public static final String CHARGE_WECHAT = "WeChat_charge";
    /**
     * CHARGE_OTA holds "ota_charge", which puts the subsystem word first, while CHARGE_SETTING
     * holds "setting_charge".
     */
    public static final String CHARGE_OTA = "ota_charge";
    public static final String WECHAT_FIRST_RECHARGING = "WeChat_first_recharging";
    public static final String WECHAT_SET_CHARGING_PILE = "WeChat_set_charging_pile";
    //LED status
    public static final String LIGHT_NORMAL = "normal";
    /**
     * LED status words: LIGHT_NORMAL "normal", LIGHT_CHARGE_FULL "charge_full", LIGHT_CHARGING
     * "charging", LIGHT_BATTERY_LOW "battery_low" and LIGHT_EMERGENCY "emergency".
     */
    public static final String LIGHT_CHARGE_FULL = "charge_full";
    public static final String LIGHT_CHARGING = "charging";
    public static final String LIGHT_BATTERY_LOW = "battery_low";
    public static final String LIGHT_EMERGENCY = "emergency";
    // Service Status
    public static final String MESSAGE_SUCCEED = "Succeed";
    /**
     * MESSAGE_SUCCEED and MESSAGE_FAILED are capitalised words. They match neither CMD_STATUS_OK
     * ("ok") nor CMD_STATUS_FAILED ("failed") under equals, and "Succeed" does not match "ok" even
     * ignoring case.
     */
    public static final String MESSAGE_FAILED = "Failed";
    //Names for Detect
    public static final String REGISTER_TIMEOUT = "register_timeout";
    /**
     * REGISTER_DETECT_EXIST shares the "register_" prefix with REGISTER_TIMEOUT.
     */
    public static final String REGISTER_DETECT_EXIST = "register_detect_exist";
    //Names for remote
    public static final String REGISTER_REMOTE_TYPE = "register_remote_type";
    /**
     * All five remote registration names start with "register_remote_".
     * REGISTER_REMOTE_SERVER_EXIST and REGISTER_REMOTE_SERVER_NEW differ only in their last word.
     */
    public static final String REGISTER_REMOTE_NAME = "register_remote_name";
    public static final String REGISTER_REMOTE_PARSE_NULL = "register_remote_parse_null";
    public static final String REGISTER_REMOTE_SERVER_EXIST = "register_remote_server_exist";
    public static final String REGISTER_REMOTE_SERVER_NEW = "register_remote_server_new";
    //Navigation flags
    public static final String NAVIGATION_OK = "true";
    /**
     * NAVIGATION_OK and NAVIGATION_FAILED are the texts "true" and "false", the same strings
     * Boolean.toString produces. Boolean.parseBoolean reads "true" back as true and every other
     * flag here, such as "canceled", as false.
     */
    public static final String NAVIGATION_FAILED = "false";
    public static final String NAVIGATION_CANCELED = "canceled";
    /**
     * The next values contain spaces and capital letters ("Out of map", "Avoid end", "Occluded
     * end"), so they must be compared exactly as written.
     */
    public static final String NAVIGATION_OUT_MAP = "Out of map";
    public static final String NAVIGATION_AVOID_END = "Avoid end";
    /**
     * NAVIGATION_AVOID ("Avoid") is a prefix of NAVIGATION_AVOID_END ("Avoid end"), so a
     * startsWith test would match both.
     */
    public static final String NAVIGATION_AVOID = "Avoid";
    /**
     * NAVIGATION_OCCLUDED is lowercase "occluded", while NAVIGATION_OCCLUDED_END begins with a
     * capital, so the pair does not share a prefix under case-sensitive matching.
     */
    public static final String NAVIGATION_OCCLUDED = "occluded";
    public static final String NAVIGATION_OCCLUDED_END = "Occluded end";
    //keys of JSONObject
    public static final String JSON_TYPE = "type";
    /**
     * JSON_TYPE and JSON_TIMER are the key strings "type" and "timer".
     */
    public static final String JSON_TIMER = "timer";
    //Navigation status;
    public static final String FINISHED = "finished";
    /**
     * These STATUS_ values are strings. The STATUS_ codes further down are ints, so the same
     * prefix spans two types.
     */
    public static final String STATUS_REQUEST_FINISHED = "request_finished";
    public static final String STATUS_MODULE_CHANGE = "status_module_change";
    public static final String STATUS_MODULE_DATA_UPDATE = "status_module_data_update";
    /**
     * STATUS_PROCESS_STATE and the other "status_" values differ from the subtype strings below,
     * which start with "navi_" or "status_".
     */
    public static final String STATUS_PROCESS_STATE = "status_process_state";
    public static final String STATUS_SET_CHARGE_PILE = "status_set_charge_pile";
    public static final String STATUS_REMOTE_POST = "status_remote_post";
    public static final String STATUS_POSE_ESTIMATE = "status_pose_estimate";
    //Subtype
    public static final String STATUS_MAP = "navi_map";
    /**
     * Subtype values mix two prefixes: "navi_" for map, pose, speed, event and map list, and
     * "status_" for head, switch map, emergency and OTA progress.
     */
    public static final String STATUS_POSE = "navi_pose";
    public static final String STATUS_SPEED = "navi_speed";
    public static final String STATUS_HEAD = "status_head";
    public static final String STATUS_SWITCH_MAP = "status_switch_map";
    public static final String STATUS_EVENT = "navi_event";
    public static final String STATUS_MAP_LIST = "navi_map_list";
    public static final String STATUS_EMERGENCY = "status_emergency";
    /**
     * STATUS_OTA_PROGRESS is the last subtype string. The OTA start sources follow.
     */
    public static final String STATUS_OTA_PROGRESS = "status_ota_progress";


    //OTA
    public static final String OTA_START_SETTING = "ota_start_setting";
    /**
     * The four OTA start values share the "ota_start_" prefix and end in a source word: setting,
     * remote, alarm or boot.
     */
    public static final String OTA_START_REMOTE = "ota_start_remote";
    public static final String OTA_START_ALARM = "ota_start_alarm";
    public static final String OTA_START_BOOT = "ota_start_boot";

    //OTA Param
    public static final String JSON_OTA_IS_DOWNLOAD_PROGRESS = "is_download_progress";
    /**
     * The OTA JSON keys start with "is_", "install_", "ota_" or "download_" rather than one shared
     * prefix.
     */
    public static final String JSON_OTA_INSTALL_PERCENT = "install_percent";
    public static final String JSON_OTA_IS_USER_TOUCH = "is_user_touch";
    /**
     * The value is the full "is_force_update", whatever the spelling of the constant name.
     */
    public static final String JSON_OTA_FORCEUPATE = "is_force_update";
    public static final String JSON_OTA_TARGET_VERSION = "ota_target_version";
    /**
     * The value is "ota_target_description", spelled in full.
     */
    public static final String JSON_OTA_TARGET_DESCRITION = "ota_target_description";
    /**
     * JSON_OTA_DOWNLOAD_FULL holds "download_full_package", the key paired with the full-package
     * download request.
     */
    public static final String JSON_OTA_DOWNLOAD_FULL = "download_full_package";

    //remote skill
    public static final String REMOTE_SKILL_UPDATE = "skill_update";
    /**
     * REMOTE_SKILL_UPDATE and REMOTE_SESSION_UPDATE are the strings "skill_update" and
     * "session_update".
     */
    public static final String REMOTE_SESSION_UPDATE = "session_update";

    //head move keys
    public static final String JSON_HEAD_VSPEED = "vspeed";
    /**
     * The head move keys come in parallel pairs, one for each axis. The vertical keys are
     * "vspeed", "vmode" and "vertical", and the horizontal keys are "hspeed", "hmode" and
     * "horizontal".
     */
    public static final String JSON_HEAD_VMODE = "vmode";
    public static final String JSON_HEAD_VERTICAL = "vertical";
    public static final String JSON_HEAD_HSPEED = "hspeed";
    public static final String JSON_HEAD_HMODE = "hmode";
    public static final String JSON_HEAD_HORIZONTAL = "horizontal";
    /**
     * JSON_HEAD_STATUS is the bare key "status".
     */
    public static final String JSON_HEAD_STATUS = "status";


    // CHECK result
    public static final int INSPECTION_PASS = 1;
    /**
     * INSPECTION_PASS is 1, and the four failures are -1 to -4, so an inspection result counts as
     * passed only when it equals 1.
     */
    public static final int INSPECTION_ERROR_821 = -1;
    public static final int INSPECTION_ERROR_CAN = -2;
    public static final int INSPECTION_ERROR_HEAD = -3;
    /**
     * -4 is the last inspection error. These values overlap with CMD_SEND_ERROR_ and
     * ACTION_RESPONSE_ codes that mean other things.
     */
    public static final int INSPECTION_ERROR_NAVIGATION = -4;

    /**
     * The two inspection-finished strings differ only in their last word, "first" or "normal".
     */
    public static final String INSPECTION_FINISHED_FIRST = "inspection_finished_first";
    public static final String INSPECTION_FINISHED_NORMAL = "inspection_finished_normal";

    //status code
    public static final int STATUS_POSITION_REPORT = 1001;
    /**
     * STATUS_ ints run in one step from 1001 (STATUS_POSITION_REPORT) through 1021
     * (STATUS_CRUISE_REACH_POINT) with no gaps.
     */
    public static final int STATUS_GUEST_APPEAR = 1002;
    public static final int STATUS_GUEST_LOST = 1003;
    public static final int STATUS_GUEST_NOT_FOUND = 1004;
    public static final int STATUS_GUEST_INFO = 1005;
    public static final int STATUS_INFO_UPDATE = 1006;
    public static final int STATUS_GUEST_WAIT_TIMEOUT = 1007;
    public static final int STATUS_GUEST_NEAR = 1008;
    public static final int STATUS_GUEST_FARAWAY = 1009;
    public static final int STATUS_LEAD_NORMAL = 1010;
    public static final int STATUS_LEAD_DESTINATION_ARRIVE = 1011;
    /**
     * STATUS_DEST_NEAR is 1012, one above STATUS_LEAD_DESTINATION_ARRIVE.
     */
    public static final int STATUS_DEST_NEAR = 1012;
    public static final int STATUS_TRACK_TARGET_SUCCEED = 1013;
    public static final int STATUS_START_NAVIGATION = 1014;
    public static final int STATUS_START_CRUISE = 1015;
    /**
     * STATUS_GOAL_OCCLUDED and its _END partner are consecutive (1016, 1017), as are the avoid
     * pair (1018, 1019).
     */
    public static final int STATUS_GOAL_OCCLUDED = 1016;
    public static final int STATUS_GOAL_OCCLUDED_END = 1017;
    public static final int STATUS_NAVI_AVOID = 1018;
    public static final int STATUS_NAVI_AVOID_END = 1019;
    public static final int STATUS_NAVI_OUT_MAP = 1020;
    public static final int STATUS_CRUISE_REACH_POINT = 1021;
    /**
     * STATUS_COLLECT_PICTURE jumps to 1200, leaving 1022 to 1199 unused by the run above except
     * for the 1100 pair below.
     */
    public static final int STATUS_COLLECT_PICTURE = 1200;

    /**
     * STATUS_GUEST_STOP_FOLLOW is 1100 and STATUS_GUEST_STRANGE is 1101, declared after 1200 but
     * numerically between the two other groups.
     */
    public static final int STATUS_GUEST_STOP_FOLLOW = 1100;
    public static final int STATUS_GUEST_STRANGE = 1101;
    /**
     * INSPECTION_ACTION_START_STATUS is 101, the same int as ACTION_GET_STATUS. Its message
     * "start" equals START and JSON_HEAD_START.
     */
    public static final int INSPECTION_ACTION_START_STATUS = 101;
    public static final String INSPECTION_ACTION_START_MSG = "start";

    //auto charge status
    public static final int AUTOCHARGE_STATUS_SHUTDOWN = 0;
    /**
     * Auto-charge states count up from 0 (AUTOCHARGE_STATUS_SHUTDOWN) to 5 (DONE).
     * AUTOCHARGE_STATUS_FAIL is 255, the largest value an unsigned 8-bit field can hold.
     */
    public static final int AUTOCHARGE_STATUS_INIT = 1;
    public static final int AUTOCHARGE_STATUS_READY = 2;
    public static final int AUTOCHARGE_STATUS_ONGOING = 3;
    public static final int AUTOCHARGE_STATUS_LOCKED = 4;
    public static final int AUTOCHARGE_STATUS_DONE = 5;
    /**
     * Because FAIL is 255 and not 6, a range test such as status <= AUTOCHARGE_STATUS_DONE
     * excludes failure.
     */
    public static final int AUTOCHARGE_STATUS_FAIL = 255;

    //action
    public static final int ACTION_INVALID = -1;
    /**
     * ACTION_INVALID is -1 and ACTION_LEADPERSON is 0, so an action id left at its int default
     * equals ACTION_LEADPERSON, not ACTION_INVALID.
     */
    public static final int ACTION_LEADPERSON = 0;
    //FREE 1-10
    public static final int ACTION_COMMON_BEGIN = 100;
    /**
     * These start at 11, although ACTION_COMMON_BEGIN (100) is declared just above them.
     */
    public static final int ACTION_DEFAULT = 11;
    public static final int ACTION_LEAD = 12;
    public static final int ACTION_FOLLOW = 13;
    /**
     * ACTION_NAVIGATION is 14, the last of the ids from 11 to 14 before the business scene group.
     */
    public static final int ACTION_NAVIGATION = 14;
    //BUSSINESS SCENE
    public static final int ACTION_REGISTER = 15;//注册
    /**
     * Business scene ids run from 15 to 28 in single steps.
     */
    public static final int ACTION_UNREGISTER = 16;//取消注册
    public static final int ACTION_FOCUS_FOLLOW = 17; //专注引导
    public static final int ACTION_WAKEUP = 18;
    public static final int ACTION_SEARCH_TARGET = 19;
    public static final int ACTION_INSPECTION = 20;
    public static final int ACTION_AUTO_NAVI_CHARGE = 21;
    public static final int ACTION_SET_START_CHARGE_POSE = 22;
    public static final int ACTION_CRUISE = 23;
    public static final int ACTION_RESET_ESTIMATE = 24;
    public static final int ACTION_LOCATE_VISION = 25;//视觉定位
    public static final int ACTION_SET_CURRENT_MAP = 26; //设置当前地图
    /**
     * ACTION_GONGFU is 27.
     */
    public static final int ACTION_GONGFU = 27;
    /**
     * ACTION_GET_FULL_CHECK_STATUS is 28, the last of the business run.
     * CMD_NAVI_GET_FULL_CHECK_STATUS below has a matching name.
     */
    public static final int ACTION_GET_FULL_CHECK_STATUS = 28;
    /**
     * Although declared here, this id is 216, inside the numbering of the common group below,
     * where 216 is otherwise unused.
     */
    public static final int ACTION_NAVI_RESUME_SPECIAL_PLACE_THETA = 216;

    //COMMON 100
    public static final int ACTION_GET_STATUS = 101;
    /**
     * Common ids run from 101 to 129 without gaps, starting just above ACTION_COMMON_BEGIN (100).
     */
    public static final int ACTION_NAVI_START_UPDATE = 102;
    public static final int ACTION_NAVI_GET_VERSION = 103;
    public static final int ACTION_NAVI_GO_LOCATION = 104;
    public static final int ACTION_NAVI_STOP_NAVIGATION = 105;
    public static final int ACTION_NAVI_IS_IN_NAVIGATION = 106;
    public static final int ACTION_NAVI_SET_LOCATION = 107;
    public static final int ACTION_NAVI_GET_LOCATION = 108;
    public static final int ACTION_NAVI_IS_IN_LOCATION = 109;
    public static final int ACTION_NAVI_MOVE_DIRECTION = 110;
    public static final int ACTION_NAVI_MOVE_DIRECTION_ANGLE = 111;
    public static final int ACTION_NAVI_MOVE_DISTANCE_ANGLE = 112;
    public static final int ACTION_NAVI_STOP_MOVE = 113;
    public static final int ACTION_NAVI_SET_MAX_ACCELERATION = 114;
    public static final int ACTION_NAVI_GET_NAVIGATION_ANGLE_SPEED = 115;
    public static final int ACTION_NAVI_GET_NAVIGATION_LINE_SPEED = 116;
    public static final int ACTION_NAVI_REPORT_NAVIGATION_VELOCITY_CHANGE = 117;
    public static final int ACTION_NAVI_CRUISELAYOUT_START = 118;
    public static final int ACTION_NAVI_CRUISELAYOUT_STOP = 119;
    public static final int ACTION_NAVI_CRUISE_START = 120;
    public static final int ACTION_NAVI_CRUISE_STOP = 121;
    public static final int ACTION_NAVI_RELOCATION = 122;
    public static final int ACTION_NAVI_SET_POSE_LOCATION = 123;
    public static final int ACTION_NAVI_SET_POSE_ESTIMATE = 124;
    public static final int ACTION_NAVI_START_CREATING_MAP = 125;
    public static final int ACTION_NAVI_STOP_CREATING_MAP = 126;
    public static final int ACTION_NAVI_SWITCH_MAP = 127;
    public static final int ACTION_NAVI_GET_PLACE_NAME = 128;
    public static final int ACTION_NAVI_GET_PLACE_LIST = 129;
    /**
     * 130 is not assigned, so this id follows 129 at 131.
     */
    public static final int ACTION_NAVI_GO_POSITION = 131;
    /**
     * 132 is not assigned, so ACTION_NAVI_IS_ESTIMATE is 133.
     */
    public static final int ACTION_NAVI_IS_ESTIMATE = 133;
    public static final int ACTION_NAVI_SAVE_ESTIMATE = 134;
    public static final int ACTION_NAVI_GO_DEFAULT_THETA = 135;
    /**
     * Head actions begin at 136. Navigation, head, remote and CAN ids are mixed from here on
     * rather than grouped by subsystem.
     */
    public static final int ACTION_HEAD_REGISTER = 136;
    public static final int ACTION_HEAD_UNREGISTER = 137;
    public static final int ACTION_HEAD_MOVE_HEAD = 138;
    public static final int ACTION_HEAD_SWITCH_CAMERA = 139;
    public static final int ACTION_HEAD_SET_TRACK_TARGET = 140;
    public static final int ACTION_HEAD_GET_ALL_PERSON_INFOS = 141;
    public static final int ACTION_HEAD_GET_PERSON_INFO_BY_NAME = 142;
    public static final int ACTION_HEAD_STOP_SEND_PERSON_INFOS = 143;
    public static final int ACTION_HEAD_SEARCH_PERSON_BY_NAME = 144;
    public static final int ACTION_HEAD_GET_PICTURE_BY_ID = 145;
    public static final int ACTION_REPORT_NAVIGATION_STATUS = 146;
    public static final int ACTION_HEAD_GET_LAST_POSITION = 147;
    public static final int ACTION_HEAD_IS_HEADER_CONNECTED = 148;
    public static final int ACTION_SWITCH_DETECT_ALGORITHM = 149;
    /**
     * 150 is not assigned, so ACTION_HEAD_VIDEO_RECORD is 151.
     */
    public static final int ACTION_HEAD_VIDEO_RECORD = 151;
    public static final int ACTION_HEAD_TESTCASE = 152;
    public static final int ACTION_HEAD_REGISTER_BY_PIC = 153;
    public static final int ACTION_HEAD_START_UPDATE = 154;
    public static final int ACTION_HEAD_GET_VERSION = 155;
    public static final int ACTION_HEAD_GET_UPDATE_PARAMS = 156;
    public static final int ACTION_HEAD_GET_GESTURE_INFOS = 157;
    public static final int ACTION_HEAD_STOP_GESTURE_INFOS = 158;
    public static final int ACTION_HEAD_GET_MOVEMENT = 159;
    public static final int ACTION_HEAD_GET_ALL_FACE_POS = 160;
    public static final int ACTION_HEAD_STOP_ALL_FACE_POS = 161;
    public static final int ACTION_HEAD_GET_STATUS = 162;
    public static final int ACTION_HEAD_RESTART = 163;
    public static final int ACTION_HEAD_GET_CAMERA_STATUS = 164;
    public static final int ACTION_NAVI_REMOVE_MAP = 165;
    public static final int ACTION_NAVI_REMOVE_LOCATION = 166;
    public static final int ACTION_REMOTE_REGISTER = 167;
    public static final int ACTION_REMOTE_DETECT = 168;
    /**
     * ACTION_STOP_TRACK_TARGET has no HEAD in its name, though CMD_HEAD_STOP_TRACK_TARGET exists
     * below.
     */
    public static final int ACTION_STOP_TRACK_TARGET = 169;
    public static final int ACTION_NAVI_GET_MAP_NAME = 170;
    public static final int ACTION_NAVI_GET_POSITION = 171;
    public static final int ACTION_AUTO_CHARGE_START = 172;
    public static final int ACTION_AUTO_CHARGE_END = 173;
    public static final int ACTION_AUTO_CHARGE_STATUS = 174;
    public static final int ACTION_SWITCH_AUTO_CHARGE_MODE = 175;
    public static final int ACTION_NAVI_SET_MAP_INFO = 176;
    public static final int ACTION_REMOTE_QRCODE = 177;
    public static final int ACTION_REMOTE_VERIFY = 178;
    public static final int ACTION_REMOTE_SKILL = 179;
    public static final int ACTION_REMOTE_POSTMSG = 180;
    public static final int ACTION_REMOTE_GUESTINFO = 181;
    public static final int ACTION_REMOTE_REGISTER_TEMPID = 182;
    public static final int ACTION_REMOTE_BIND_STATUS = 183;
    /**
     * ACTION_EMERGENCY_STATUS is 184 and carries no subsystem word in its name.
     */
    public static final int ACTION_EMERGENCY_STATUS = 184;
    public static final int ACTION_LAMB_ANIMATION = 185;
    public static final int ACTION_LAMB_COLOR = 186;
    public static final int ACTION_REMOTE_POST_REMOTE_MESSAGE = 187;
    public static final int ACTION_REMOTE_WAKEUP_TIMES = 188;
    public static final int ACTION_CAN_BATTERY_TIME_REMAIN = 189;
    public static final int ACTION_CAN_CHARGE_TIME_REMAIN = 190;
    public static final int ACTION_REMOTE_POST_BATTERY_TIME_REMAIN = 191;
    public static final int ACTION_REMOTE_POST_CHARGE_TIME_REMAIN = 192;
    public static final int ACTION_HEAD_GET_DEPTH_STATUS = 193;
    public static final int ACTION_HEAD_GET_FOV_STATUS = 194;
    public static final int ACTION_NAVI_GET_UPDATE_PARAMS = 195;
    public static final int ACTION_CAN_GET_MOTOR_H_VERSION = 196;
    public static final int ACTION_CAN_GET_MOTOR_V_VERSION = 197;
    public static final int ACTION_CAN_GET_PSB_VERSION = 198;
    /**
     * ACTION_CAN_ROBOT_REBOOT is 199, the last id below ACTION_COMMON_MAX (200).
     */
    public static final int ACTION_CAN_ROBOT_REBOOT = 199;
    /**
     * 200 is taken by ACTION_NAVI_RESET_ESTIMATE, so this run continues at 201. Ids from 201 to
     * 226 are numerically above ACTION_COMMON_MAX.
     */
    public static final int ACTION_REMOTE_FIRST_CHARGING = 201;
    public static final int ACTION_REMOTE_CHARGE_PILE = 202;
    public static final int ACTION_REMOTE_POST_PREPARED = 203;
    public static final int ACTION_HEAD_GET_SERIAL_NUMBER = 204;
    public static final int ACTION_NAVI_GET_SERIAL_NUMBER = 205;
    public static final int ACTION_REMOTE_POST_SET_PLACE = 206;
    public static final int ACTION_NAVI_SET_CONFIG = 207;
    public static final int ACTION_NAVI_GET_CONFIG = 208;
    public static final int ACTION_NAVI_SET_PATROL_LIST = 209;
    public static final int ACTION_NAVI_GET_PATROL_LIST = 210;
    public static final int ACTION_NAVI_GET_PLACE_LIST_WITH_NAME = 211;
    public static final int ACTION_NAVI_GET_PLACELIST_WITH_NAMELIST = 212;
    public static final int ACTION_HEAD_MASTER_SWITCH = 213;
    public static final int ACTION_CAN_GET_AUTO_CHARGE_VERSION = 214;
    /**
     * ACTION_CAN_GET_BATTERY_VERSION is 215. The next common id here is 217, because 216 belongs
     * to ACTION_NAVI_RESUME_SPECIAL_PLACE_THETA.
     */
    public static final int ACTION_CAN_GET_BATTERY_VERSION = 215;
    public static final int ACTION_SHIPPING_MODE = 217;                 // CAN板长时间未操作自动关机模式
    public static final int ACTION_REMOTE_UPLOAD_MAP_TO_SERVER = 218;   // NAVI上传地图到服务器
    public static final int ACTION_NAVI_REFRESH_MD5 = 219; // navi更新md5码
    public static final int ACTION_REMOTE_POST_CRUISE_STATUS = 220;
    public static final int ACTION_REMOTE_GET_MAP_ID = 221;
    public static final int ACTION_HEAD_RECORD_FACE_DATA = 222;
    public static final int ACTION_CAN_GET_ROTATE_SUPPORT = 223;
    public static final int ACTION_REMOTE_GET_PERSON_INFO = 224;
    public static final int ACTION_NAVI_LOAD_CURRENT_MAP = 225;
    /**
     * 226 is the highest action id declared, so a new common id appended here would take 227.
     */
    public static final int ACTION_NAVI_SET_FIXED_ESTIMATE = 226;

    //NAVIGATION 200
    public static final int ACTION_COMMON_MAX = 200;
    /**
     * ACTION_NAVI_RESET_ESTIMATE has the same value, 200, as ACTION_COMMON_MAX.
     * ACTION_PERSISTENT_MAX is 20, which lies between ACTION_GONGFU (27) and the 11 to 14 group.
     */
    public static final int ACTION_NAVI_RESET_ESTIMATE = 200;
    public static final int ACTION_PERSISTENT_MAX = 20;

    //resource ids
    public static final int RES_HEAD_ID = 0;
    /**
     * Resource ids are 0 to 4, one per resource. RES_MAX_ID (5) equals that count, so an array of
     * length RES_MAX_ID has one slot per id.
     */
    public static final int RES_HEAD_CAMERA_ID = 1;
    public static final int RES_CHASSIS_ID = 2;
    public static final int RES_CHASSIS_LIGHT_ID = 3;
    public static final int RES_RADAR_ID = 4;
    public static final int RES_MAX_ID = 5;
    /**
     * RES_INVALID_ID is -1, which is outside the 0 to 4 index range.
     */
    public static final int RES_INVALID_ID = -1;

    /**
     * The only ACTION_ constant here that is a String ("action_reposition") rather than an int id.
     */
    public static final String ACTION_REPOSITION = "action_reposition";

    //请求执行结果状态
    public static final int CMD_SEND_SUCCESS = 1;
    /**
     * CMD_SEND_WAITTING is 0 and CMD_SEND_SUCCESS is 1, so an unset int result reads as waiting.
     */
    public static final int CMD_SEND_WAITTING = 0;
    /**
     * The seven error results step from -1 to -7. CMD_SEND_ERROR_UNKNOWN (-1) is the same int as
     * ERROR_REMOTE.
     */
    public static final int CMD_SEND_ERROR_UNKNOWN = -1;
    public static final int CMD_SEND_ERROR_UNSUPPORTED = -2;
    public static final int CMD_SEND_ERROR_NO_MATCH_REQ = -3;
    public static final int CMD_SEND_ERROR_CANT_RUNNING = -4;
    public static final int CMD_SEND_ERROR_RES_OCUPPIED = -5;
    public static final int CMD_SEND_ERROR_RES_NOT_HOLD = -6;
    /**
     * -7 is the lowest send result. ACTION_RESPONSE_SEND_STOP_CMD_ERROR is also -7 in another
     * group.
     */
    public static final int CMD_SEND_ERROR_PERMISSION_DENIED = -7;

    //摄像头类型
    public enum CameraType {
        /**
         * Each constant stores its lowercase name as a string. FORWARD's "forward" also equals
         * CMD_NAVI_MOVE_SUB_FORWARD and JSON_HEAD_FORWARD.
         */
        FORWARD("forward"), BACKWARD("backward");

        /**
         * Package-private, so code in this package can read the field directly as well as through
         * getValue.
         */
        String value;

        /**
         * Enum constructors are implicitly private; only the two constants above ever call it.
         */
        CameraType(String type) {
            this.value = type;
        }

        /**
         * Returns the string the constant was built with; for example, BACKWARD.getValue() is
         * "backward".
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * The int values 2, 4 and 5 differ from the ordinals 0, 1 and 2. For example,
     * BODY_LEAD.getValue() is 4 while BODY_LEAD.ordinal() is 1, so code must use getValue.
     */
    public enum TrackMode {
        FACE(2), BODY_LEAD(4), BODY_FOLLOW(5);
        /**
         * Package-private and set once in the constructor; 1 and 3 are not used by any constant.
         */
        int value;

        TrackMode(int type) {
            this.value = type;
        }

        /**
         * Returns the number passed to the constructor, for example 2 for FACE.
         */
        public int getValue() {
            return value;
        }
    }

    //跟随策略
    public static final int FOLLOW_FACE_POLICY = 0;
    /**
     * FOLLOW_FACE_POLICY is 0 and FOLLOW_BODY_POLICY is 1. FOLLOW_MAX_POLICY (2) equals the count
     * of policies, so valid policies satisfy 0 <= p < FOLLOW_MAX_POLICY.
     */
    public static final int FOLLOW_BODY_POLICY = 1;
    public static final int FOLLOW_MAX_POLICY = 2;

    //几个默认值
    public static final int RESPONSE_INVALID_STATUS = Integer.MAX_VALUE;

    //HW功能或者状态
    public static final int HW_FUNCTION_DEFAULT = 0;
    /**
     * Hardware function ids run from 0 (HW_FUNCTION_DEFAULT) to 6 (CAN). HW_FUNCTION_SPEECH then
     * jumps to 10, leaving 7 to 9 unassigned.
     */
    public static final int HW_FUNCTION_NAVI = 1;
    public static final int HW_FUNCTION_HEAD = 2;
    public static final int HW_FUNCTION_ARM = 3;
    public static final int HW_FUNCTION_STM32 = 4;
    public static final int HW_FUNCTION_REMOTE = 5;
    public static final int HW_FUNCTION_CAN = 6;
    //Speech
    public static final int HW_FUNCTION_SPEECH = 10;
    /**
     * Hardware status ids run from 0 (NONE) to 5 (GO_BACK), and these ints overlap with the
     * function ids above.
     */
    public static final int HW_STATUS_NONE = 0;
    public static final int HW_STATUS_NOT_AVAILABLE = 1;
    public static final int HW_STATUS_IDLE = 2;
    /**
     * The constant name reads RUNING and its value is 3.
     */
    public static final int HW_STATUS_RUNING = 3;
    public static final int HW_STATUS_GO_AHEAD = 4;
    public static final int HW_STATUS_GO_BACK = 5;

    /**
     * CMD_STATUS_OK ("ok") is the same string as RESPONSE_OK. CMD_STATUS_FAILED is lowercase
     * "failed", unlike MESSAGE_FAILED.
     */
    public static final String CMD_STATUS_OK = "ok";
    public static final String CMD_STATUS_FAILED = "failed";

    /**
     * The first four command strings carry no subsystem word. The rest start with "cmd_navi_",
     * "cmd_remote_", "cmd_head_" or "cmd_can_", and the constant names mirror these prefixes.
     */
    public static final String CMD_GET_STATUS = "cmd_get_status";
    public static final String CMD_SUPPORTED_ALL = "supported_command_all";
    public static final String CMD_CANCEL_COMMAND = "cmd_cancel_command";
    /**
     * Pairs by name with ACTION_SWITCH_DETECT_ALGORITHM (149). The value has no subsystem word.
     */
    public static final String CMD_SWITCH_DETECT_ALGORITHM = "cmd_switch_detect_algorithm";
    public static final String CMD_NAVI_START_UPDATE = "cmd_navi_start_update";
    public static final String CMD_NAVI_GET_VERSION = "cmd_navi_get_version";
    public static final String CMD_NAVI_MOVE_DIRECTION_ANGLE = "cmd_navi_move_direction_angle";
    public static final String CMD_NAVI_MOVE_DIRECTION = "cmd_navi_move_direction";
    public static final String CMD_NAVI_MOVE_DISTANCE_ANGLE = "cmd_navi_move_distance_angle";
    /**
     * The move sub-commands are bare words with no "cmd_" prefix. "turn_left" and "turn_right"
     * equal REQ_LEFT and REQ_RIGHT, and "forward" and "backward" equal the CameraType values.
     */
    public static final String CMD_NAVI_MOVE_SUB_FORWARD = "forward";
    public static final String CMD_NAVI_MOVE_SUB_BACKWARD = "backward";
    public static final String CMD_NAVI_MOVE_SUB_TURN_LEFT = "turn_left";
    public static final String CMD_NAVI_MOVE_SUB_TURN_RIGHT = "turn_right";
    public static final String CMD_NAVI_MOVE_SUB_TURN_BACK = "turn_back";
    public static final String CMD_NAVI_MOVE_SUB_ROTATE = "rotate";
    /**
     * "stop" is also the value of JSON_HEAD_STOP.
     */
    public static final String CMD_NAVI_MOVE_SUB_STOP = "stop";
    public static final String CMD_NAVI_GO_LOCATION = "cmd_navi_go_location";
    public static final String CMD_NAVI_GET_LOCATION = "cmd_navi_get_location";
    public static final String CMD_NAVI_IS_IN_LOCATION = "cmd_navi_is_in_location";
    public static final String CMD_NAVI_IS_IN_NAVIGATION = "cmd_navi_is_in_navigation";
    public static final String CMD_NAVI_STOP_MOVE = "cmd_navi_stop_move";
    public static final String CMD_NAVI_STOP_NAVIGATION = "cmd_navi_stop_navigation";
    public static final String CMD_NAVI_SET_MAX_ACCELERATION = "cmd_navi_set_max_acceleration";
    public static final String CMD_NAVI_GET_NAVIGATION_LINE_SPEED = "cmd_navi_get_navigation_line_speed";
    public static final String CMD_NAVI_GET_NAVIGATION_ANGLE_SPEED = "cmd_navi_get_navigation_angle_speed";
    /**
     * CMD_NAVI_SET_NAVIGATION_SPEED and CMD_NAVI_CHANGE_NAVIGATION_SPEED are distinct strings with
     * no ACTION_ id named to match either.
     */
    public static final String CMD_NAVI_SET_NAVIGATION_SPEED = "cmd_navi_set_navigation_speed";
    public static final String CMD_NAVI_SET_LOCATION = "cmd_navi_set_location";
    public static final String CMD_NAVI_CHANGE_NAVIGATION_SPEED = "cmd_navi_change_navigation_speed";
    /**
     * The value spells out "report_navigation_velocity_change", which is longer than the constant
     * name.
     */
    public static final String CMD_NAVI_REPORT_VELOCITY_CHANGE = "cmd_navi_report_navigation_velocity_change";
    public static final String CMD_NAVI_START_VELOCITY_REPORT = "cmd_navi_start_velocity_report";
    public static final String CMD_NAVI_STOP_VELOCITY_REPORT = "cmd_navi_stop_velocity_report";
    public static final String CMD_NAVI_REPORT_POSITION = "cmd_navi_report_position";
    public static final String CMD_NAVI_REPORT_START_AVOID_OBSTACLE = "cmd_navi_report_start_avoid_obstacle";
    public static final String CMD_NAVI_REPORT_END_AVOID_OBSTACLE = "cmd_navi_report_end_avoid_obstacle";
    public static final String CMD_NAVI_GET_PLACE_NAME = "cmd_navi_get_place_name";
    public static final String CMD_NAVI_GET_PLACE_LIST = "cmd_navi_get_place_list";
    public static final String CMD_NAVI_GET_PLACE_LIST_WITH_NAME = "cmd_navi_get_place_list_with_name";
    public static final String CMD_NAVI_GET_PLACELIST_WITH_NAMELIST = "cmd_navi_get_placelist_with_namelist";
    public static final String CMD_NAVI_SWITCH_MAP = "cmd_navi_switch_map";
    /**
     * "cmd_navi_switch_current_map" and "cmd_navi_load_current_map" are distinct from
     * "cmd_navi_switch_map", so each names its own command.
     */
    public static final String CMD_NAVI_SWITCH_CURRENT_MAP = "cmd_navi_switch_current_map";
    public static final String CMD_NAVI_LOAD_CURRENT_MAP = "cmd_navi_load_current_map";
    public static final String CMD_NAVI_CRUISELAYOUT_START = "cmd_navi_cruiselayout_start";
    public static final String CMD_NAVI_CRUISELAYOUT_STOP = "cmd_navi_cruiselayout_stop";
    public static final String CMD_NAVI_CRUISE_START = "cmd_navi_cruise_start";
    public static final String CMD_NAVI_CRUISE_STOP = "cmd_navi_cruise_stop";
    public static final String CMD_NAVI_SET_POSE_LOCATION = "cmd_navi_set_pose_location";
    public static final String CMD_NAVI_SET_POSE_ESTIMATE = "cmd_navi_set_pose_estimate";
    /**
     * CMD_NAVI_SET_FIXED_ESTIMATE pairs by name with ACTION_NAVI_SET_FIXED_ESTIMATE (226), the
     * highest action id.
     */
    public static final String CMD_NAVI_SET_FIXED_ESTIMATE = "cmd_navi_set_fixed_estimate";
    /**
     * CMD_NAVI_RESET_ESTIMATE pairs by name with ACTION_NAVI_RESET_ESTIMATE (200).
     */
    public static final String CMD_NAVI_RESET_ESTIMATE = "cmd_navi_reset_estimate";
    public static final String CMD_NAVI_START_CREATING_MAP = "cmd_navi_start_creating_map";
    public static final String CMD_NAVI_STOP_CREATING_MAP = "cmd_navi_stop_creating_map";
    public static final String CMD_NAVI_GO_POSITION = "cmd_navi_go_position";
    public static final String CMD_NAVI_IS_ESTIMATE = "cmd_navi_is_estimate";
    public static final String CMD_NAVI_SAVE_ESTIMATE = "cmd_navi_save_estimate";
    public static final String CMD_NAVI_GO_DEFAULT_THETA = "cmd_navi_go_default_theta";
    /**
     * Pairs by name with ACTION_NAVI_RESUME_SPECIAL_PLACE_THETA, which is 216 even though it is
     * declared among the business ids.
     */
    public static final String CMD_NAVI_RESUME_SPECIAL_PLACE_THETA = "cmd_navi_resume_special_place_theta";
    public static final String CMD_NAVI_REMOVE_MAP = "cmd_navi_remove_map";
    public static final String CMD_NAVI_REMOVE_LOCATION = "cmd_navi_remove_location";
    /**
     * This value carries "cmd_report_" rather than a "cmd_navi_" prefix, though
     * ACTION_REPORT_NAVIGATION_STATUS is 146.
     */
    public static final String CMD_REPORT_NAVIGATION_STATUS = "cmd_report_navigation_status";
    public static final String CMD_NAVI_GET_MAP_NAME = "cmd_navi_get_map_name";
    public static final String CMD_NAVI_GET_POSITION = "cmd_navi_get_position";
    public static final String CMD_NAVI_SWITCH_AUTO_CHARGE_MODE = "cmd_navi_switch_auto_charge_mode";
    public static final String CMD_NAVI_SET_MAP_INFO = "cmd_navi_set_map_info";
    public static final String CMD_NAVI_RELOCATION = "cmd_navi_relocation";
    public static final String CMD_NAVI_LOCATE_VISION = "cmd_navi_locate_vision";
    public static final String CMD_NAVI_GET_UPDATE_PARAMS = "cmd_navi_get_update_params";
    public static final String CMD_NAVI_SET_CONFIG = "cmd_navi_set_config";
    public static final String CMD_NAVI_GET_CONFIG = "cmd_navi_get_config";
    public static final String CMD_NAVI_SET_PATROL_LIST = "cmd_navi_set_patrol_list";
    public static final String CMD_NAVI_GET_PATROL_LIST = "cmd_navi_get_patrol_list";
    public static final String CMD_NAVI_GET_SERIAL_NUMBER = "cmd_navi_get_serial_number";
    /**
     * CMD_NAVI_GET_FULL_CHECK_STATUS pairs by name with ACTION_GET_FULL_CHECK_STATUS, which is 28
     * in the business range, not in the common range.
     */
    public static final String CMD_NAVI_GET_FULL_CHECK_STATUS = "cmd_navi_get_full_check_status";
    /**
     * CMD_NAVI_GET_SENSOR_STATUS has no ACTION_ constant with a matching name in this class.
     */
    public static final String CMD_NAVI_GET_SENSOR_STATUS = "cmd_navi_get_sensor_status";
    public static final String CMD_NAVI_REFRESH_MD5 = "cmd_navi_refresh_md5";

    /**
     * Remote command values start with "cmd_remote_". Most have an ACTION_REMOTE_ id of the same
     * name.
     */
    public static final String CMD_REMOTE_REGISTER = "cmd_remote_register";
    public static final String CMD_REMOTE_DETECT = "cmd_remote_detect";
    /**
     * The auto-charge result strings differ only in their tail: "success", "failure_1_count" and
     * "failure_3_count".
     */
    public static final String CMD_REMOTE_AUTO_CHARGE_SUCCESS = "cmd_remote_auto_charge_success";
    public static final String CMD_REMOTE_AUTO_CHARGE_FAILURE_1_COUNT = "cmd_remote_auto_charge_failure_1_count";
    public static final String CMD_REMOTE_AUTO_CHARGE_FAILURE_3_COUNT = "cmd_remote_auto_charge_failure_3_count";
    public static final String CMD_REMOTE_CHARGE_PILE = "cmd_remote_charge_pile";
    public static final String CMD_REMOTE_FIRST_CHARGING = "cmd_remote_first_charging";
    public static final String CMD_REMOTE_QRCODE = "cmd_remote_qrcode";
    public static final String CMD_REMOTE_VERIFY = "cmd_remote_verify";
    public static final String CMD_REMOTE_SKILL = "cmd_remote_skill";
    public static final String CMD_REMOTE_POSTMSG = "cmd_remote_postmsg";
    public static final String CMD_REMOTE_GUESTINFO = "cmd_remote_guestinfo";
    public static final String CMD_REMOTE_REGISTER_TEMPID = "cmd_remote_register_tempid";
    public static final String CMD_REMOTE_BIND_STATUS = "cmd_remote_bind_status";
    /**
     * CMD_REMOTE_POST_EMERGENCY_MSG and CMD_REMOTE_GET_DOMAIN have no ACTION_ constant with a
     * matching name here.
     */
    public static final String CMD_REMOTE_POST_EMERGENCY_MSG = "cmd_remote_post_emergency_msg";
    public static final String CMD_REMOTE_GET_DOMAIN = "cmd_remote_get_domain";
    public static final String CMD_REMOTE_POST_BATTERY_TIME_REMAIN = "cmd_remote_post_battery_time_remain";
    public static final String CMD_REMOTE_POST_CHARGE_TIME_REMAIN = "cmd_remote_post_charge_time_remain";
    public static final String CMD_REMOTE_POST_PREPARED = "cmd_remote_post_prepared";
    public static final String CMD_REMOTE_POST_SET_PLACE = "cmd_remote_post_set_place";
    public static final String CMD_REMOTE_WAKEUP_TIMES = "cmd_remote_wakeup_times";
    public static final String CMD_REMOTE_UPLOAD_MAP_TO_SERVER = "cmd_remote_upload_map_to_server";   // NAVI上传地图到服务器
    public static final String CMD_REMOTE_POST_CRUISE_STATUS = "cmd_remote_post_cruise_status";
    public static final String CMD_REMOTE_GET_MAP_ID = "cmd_remote_get_map_id";
    public static final String CMD_REMOTE_GET_PERSON_INFO = "cmd_remote_get_person_info";

    /**
     * Head command values start with "cmd_head_". CMD_HEAD_MOVE_HEAD pairs by name with
     * ACTION_HEAD_MOVE_HEAD (138).
     */
    public static final String CMD_HEAD_MOVE_HEAD = "cmd_head_move_head";
    public static final String CMD_HEAD_REGISTER = "cmd_head_register";
    public static final String CMD_HEAD_UNREGISTER = "cmd_head_unregister";
    /**
     * CMD_HEAD_STOP_TRACK_TARGET keeps HEAD in its name, while the matching id name
     * ACTION_STOP_TRACK_TARGET (169) does not.
     */
    public static final String CMD_HEAD_STOP_TRACK_TARGET = "cmd_head_stop_track_target";
    public static final String CMD_HEAD_SET_TRACK_TARGET = "cmd_head_set_track_target";
    public static final String CMD_HEAD_GET_ALL_PERSON_INFOS = "cmd_head_get_all_person_infos";
    public static final String CMD_HEAD_GET_SERIAL_NUMBER = "cmd_head_get_serial_number";

    public static final String CMD_HEAD_GET_PERSON_INFO_BY_NAME = "cmd_head_get_person_info_by_name";
    public static final String CMD_HEAD_STOP_SEND_PERSON_INFOS = "cmd_head_stop_send_person_infos";
    public static final String CMD_HEAD_SEARCH_PERSON_BY_NAME = "cmd_head_search_person_by_name";
    public static final String CMD_HEAD_GET_PICTURE_BY_ID = "cmd_head_get_picture_by_id";
    public static final String CMD_HEAD_IS_HEADER_CONNECTED = "cmd_head_is_header_connected";
    public static final String CMD_HEAD_VIDEO_RECORD = "cmd_head_video_record";
    public static final String CMD_HEAD_TESTCASE = "cmd_head_testcase";
    /**
     * CMD_HEAD_START_SCP has no ACTION_ constant with a matching name in this class.
     */
    public static final String CMD_HEAD_START_SCP = "cmd_head_start_scp";
    public static final String CMD_HEAD_REGISTER_BY_PIC = "cmd_head_register_by_pic";
    public static final String CMD_HEAD_START_UPDATE = "cmd_head_start_update";
    public static final String CMD_HEAD_GET_VERSION = "cmd_head_get_version";
    public static final String CMD_HEAD_GET_UPDATE_PARAMS = "cmd_head_get_update_params";
    public static final String CMD_HEAD_GET_GESTURE_INFOS = "cmd_head_get_gesture_infos";
    public static final String CMD_HEAD_STOP_GESTURE_INFOS = "cmd_head_stop_gesture_infos";
    public static final String CMD_HEAD_GET_MOVEMENT = "cmd_head_get_movement";
    public static final String CMD_HEAD_GET_ALL_FACE_POS = "cmd_head_get_all_face_pos";
    public static final String CMD_HEAD_STOP_ALL_FACE_POS = "cmd_head_stop_all_face_pos";
    public static final String CMD_HEAD_GET_STATUS = "cmd_head_get_status";
    public static final String CMD_HEAD_RESTART = "cmd_head_restart";
    public static final String CMD_HEAD_SWITCH_CAMERA = "cmd_head_switch_camera";
    public static final String CMD_HEAD_GET_CAMERA_STATUS = "cmd_head_get_camera_status";
    public static final String CMD_HEAD_GET_DEPTH_STATUS = "cmd_head_get_depth_status";
    public static final String CMD_HEAD_GET_FOV_STATUS = "cmd_head_get_fov_status";
    /**
     * The face recording commands are a start and stop pair. The related id
     * ACTION_HEAD_RECORD_FACE_DATA (222) is a single value.
     */
    public static final String CMD_HEAD_RECORD_FACE_START = "cmd_head_record_face_start";
    public static final String CMD_HEAD_RECORD_FACE_STOP = "cmd_head_record_face_stop";
    public static final String CMD_HEAD_GET_LAST_POSITION = "cmd_head_get_last_position";
    /**
     * CMD_HEAD_MASTER_SWITCH pairs by name with ACTION_HEAD_MASTER_SWITCH (213).
     * JSON_HEAD_MASTER_SWITCH_TYPE below holds "switch_type".
     */
    public static final String CMD_HEAD_MASTER_SWITCH = "cmd_head_master_switch";

    /**
     * CAN command values start with "cmd_can_". The lamb open, close, anim and color commands
     * share "cmd_can_lamb_".
     */
    public static final String CMD_CAN_LAMB_OPEN = "cmd_can_lamb_open";
    public static final String CMD_CAN_LAMB_JNI2 = "cmd_can_lamb_jni2";
    public static final String CMD_CAN_LAMB_CLOSE = "cmd_can_lamb_close";
    public static final String CMD_CAN_GET_STATUS = "cmd_can_get_status";
    public static final String CMD_CAN_GET_CHARGE_STATUS = "cmd_can_get_charge_status";
    public static final String CMD_CAN_AUTO_CHARGE_START = "cmd_can_auto_charge_start";
    public static final String CMD_CAN_AUTO_CHARGE_END = "cmd_can_auto_charge_end";
    /**
     * CMD_CAN_LAMB_ANIM and CMD_CAN_LAMB_COLOR pair by name with ACTION_LAMB_ANIMATION (185) and
     * ACTION_LAMB_COLOR (186).
     */
    public static final String CMD_CAN_LAMB_ANIM = "cmd_can_lamb_anim";
    public static final String CMD_CAN_LAMB_COLOR = "cmd_can_lamb_color";
    public static final String CMD_CAN_GET_EMERGENCY_STATUS = "cmd_can_get_emergency_status";
    public static final String CMD_CAN_GET_BOARD_VERSION = "cmd_can_get_board_version";
    public static final String CMD_CAN_GET_MOTOR_H_VERSION = "cmd_can_get_motor_h_version";
    public static final String CMD_CAN_GET_MOTOR_V_VERSION = "cmd_can_get_motor_v_version";
    public static final String CMD_CAN_GET_PSB_VERSION = "cmd_can_get_psb_version";
    public static final String CMD_CAN_ROBOT_REBOOT = "cmd_can_robot_reboot";
    public static final String CMD_CAN_BATTERY_TIME_REMAIN = "cmd_can_battery_time_remain";
    public static final String CMD_CAN_CHARGE_TIME_REMAIN = "cmd_can_charge_time_remain";
    /**
     * CMD_CAN_OTA_START and CMD_CAN_OTA_GET_STATE have no ACTION_ id with a matching name.
     * JSON_CAN_OTA_START_RESULT and JSON_CAN_OTA_START_ERR_MSG are the key names nearby.
     */
    public static final String CMD_CAN_OTA_START = "cmd_can_ota_start";
    public static final String CMD_CAN_OTA_GET_STATE = "cmd_can_ota_get_state";
    public static final String CMD_CAN_GET_AUTO_CHARGE_VERSION = "cmd_can_get_auto_charge_version";
    public static final String CMD_CAN_GET_BATTERY_VERSION = "cmd_can_get_battery_version";
    /**
     * CMD_CAN_SHIPPING_MODE pairs by name with ACTION_SHIPPING_MODE (217).
     */
    public static final String CMD_CAN_SHIPPING_MODE = "cmd_can_shipping_mode";
    public static final String CMD_CAN_GET_ROTATE_SUPPORT = "cmd_can_get_rotate_support";

    /**
     * These head JSON strings mix keys such as "mode" and "name" with bare words such as
     * "absolute", "relative", "start" and "stop".
     */
    public static final String JSON_HEAD_MODE = "mode";
    public static final String JSON_HEAD_NAME = "name";
    public static final String JSON_HEAD_LEFT_ANGLE = "leftangle";
    public static final String JSON_HEAD_RIGHT_ANGLE = "rightangle";
    public static final String JSON_HEAD_ABSOLUTE = "absolute";
    public static final String JSON_HEAD_RELATIVE = "relative";
    public static final String JSON_HEAD_CONTROL = "control";
    /**
     * JSON_HEAD_START is "start", the same as START and INSPECTION_ACTION_START_MSG.
     */
    public static final String JSON_HEAD_START = "start";
    public static final String JSON_HEAD_STOP = "stop";
    public static final String JSON_HEAD_LOOPER = "looper";
    public static final String JSON_HEAD_LOCATION = "location";
    public static final String JSON_HEAD_ONE_SHOT = "oneshot";
    public static final String JSON_HEAD_CONTINUOUS = "continuous";
    public static final String JSON_HEAD_FORWARD = "forward";
    public static final String JSON_HEAD_BACKWARD = "backward";
    /**
     * JSON_HEAD_TIMEOUT is "timeout", the same string as PARAMS_TIMEOUT.
     */
    public static final String JSON_HEAD_TIMEOUT = "timeout";
    /**
     * The only camelCase key in this group. JSON_HEAD_NEED_INVALID_PERSON (1) and
     * JSON_HEAD_NOT_NEED_INVALID_PERSON (0) are the ints declared for it.
     */
    public static final String JSON_HEAD_IS_NEED_INVALID_PERSON = "isNeedInvalidPerson";
    public static final String JSON_HEAD_COUNT = "count";
    public static final String JSON_HEAD_ID = "id";
    /**
     * JSON_HEAD_FILE_PATH is "file_path", identical to JSON_CAN_FILE_PATH, so head and CAN
     * payloads use one key name.
     */
    public static final String JSON_HEAD_FILE_PATH = "file_path";
    public static final String JSON_HEAD_PERSON_NAME = "person_name";
    /**
     * The "need" flag is 1 and the "not need" flag is 0, so a zero-initialized int means not
     * needed.
     */
    public static final int JSON_HEAD_NEED_INVALID_PERSON = 1;
    public static final int JSON_HEAD_NOT_NEED_INVALID_PERSON = 0;
    /**
     * "switch_type" is the key name declared next to CMD_HEAD_MASTER_SWITCH.
     */
    public static final String JSON_HEAD_MASTER_SWITCH_TYPE = "switch_type";

    /**
     * Navigation JSON keys are mostly snake_case. A few, such as "px", "py", "isinlocation" and
     * "deltatime", are short or run together.
     */
    public static final String JSON_NAVI_ACCELERATION = "acceleration_speed";
    public static final String JSON_NAVI_ANGULAR_SPEED = "angular_speed";
    public static final String JSON_NAVI_TARGET_PLACE_NAME = "target_place_name";
    /**
     * Position keys are "px" and "py" for the coordinates and "theta" for the heading.
     */
    public static final String JSON_NAVI_POSITION_X = "px";
    public static final String JSON_NAVI_POSITION_Y = "py";
    public static final String JSON_NAVI_POSITION_THETA = "theta";
    public static final String JSON_NAVI_ANGLE = "angle";
    public static final String JSON_NAVI_DISTANCE = "distance";
    /**
     * The value is "direction", whatever the spelling of the constant name.
     */
    public static final String JSON_NAVI_DERICTION = "direction";
    public static final String JSON_NAVI_LINEAR_SPEED = "linear_speed";
    public static final String JSON_NAVI_NO_NEED_ACCELERATION = "no_need_acceleration";
    /**
     * "isinlocation", "innavigation" and "siteexist" are lowercase words with no separators.
     */
    public static final String JSON_NAVI_IS_IN_LOCATION = "isinlocation";
    public static final String JSON_NAVI_IN_NAVIGATION = "innavigation";
    public static final String JSON_NAVI_SITE_EXIST = "siteexist";
    /**
     * The nine motion keys follow one pattern: linear_speed_, angular_speed_ or an axis letter,
     * then x, y or z. For example, "y_accelerate" puts the axis first.
     */
    public static final String JSON_NAVI_LINEAR_SPEED_X = "linear_speed_x";
    public static final String JSON_NAVI_LINEAR_SPEED_Y = "linear_speed_y";
    public static final String JSON_NAVI_LINEAR_SPEED_Z = "linear_speed_z";
    public static final String JSON_NAVI_ANGULAR_SPEED_X = "angular_speed_x";
    public static final String JSON_NAVI_ANGULAR_SPEED_Y = "angular_speed_y";
    public static final String JSON_NAVI_ANGULAR_SPEED_Z = "angular_speed_z";
    public static final String JSON_NAVI_X_ACCELERATE = "x_accelerate";
    public static final String JSON_NAVI_Y_ACCELERATE = "y_accelerate";
    public static final String JSON_NAVI_Z_ACCELERATE = "z_accelerate";
    /**
     * The direction keys are the single letters "x", "y", "z" and "w".
     */
    public static final String JSON_NAVI_DIRECTION_X = "x";
    public static final String JSON_NAVI_DIRECTION_Y = "y";
    public static final String JSON_NAVI_DIRECTION_Z = "z";
    public static final String JSON_NAVI_DIRECTION_W = "w";
    /**
     * JSON_RANGE is "range" and, unlike the other keys in this group, has no NAVI in its name.
     */
    public static final String JSON_RANGE = "range";
    public static final String JSON_NAVI_LATENCY = "latency";
    public static final String JSON_NAVI_COORDINATE_DEVIATION = "coordinate_deviation";
    /**
     * JSON_NAVI_OBSTACLE_DELTA_TIME holds "deltatime", without the "obstacle" word in the value.
     */
    public static final String JSON_NAVI_OBSTACLE_DELTA_TIME = "deltatime";
    /**
     * The four "navigation_" speed keys add "acc" to mark the acceleration variants, for example
     * "navigation_acclinear_speed".
     */
    public static final String JSON_NAVI_NAVIGATION_LINEAR_SPEED = "navigation_linear_speed";
    public static final String JSON_NAVI_NAVIGATION_ANGULAR_SPEED = "navigation_angular_speed";
    public static final String JSON_NAVI_NAVIGATION_ACCLINEAR_SPEED = "navigation_acclinear_speed";
    public static final String JSON_NAVI_NAVIGATION_ACCANGULAR_SPEED = "navigation_accangular_speed";


    /**
     * JSON_CAN_OTA_START_RESULT and JSON_CAN_OTA_START_ERR_MSG hold "start_result" and
     * "error_message".
     */
    public static final String JSON_CAN_OTA_START_RESULT = "start_result";
    public static final String JSON_CAN_OTA_START_ERR_MSG = "error_message";
    /**
     * JSON_CAN_BOARD is "board" and JSON_CAN_BOARD_APP_VERSION is "board_app_version".
     */
    public static final String JSON_CAN_BOARD = "board";
    public static final String JSON_CAN_BOARD_APP_VERSION = "board_app_version";

    /**
     * The same "file_path" string as JSON_HEAD_FILE_PATH.
     */
    public static final String JSON_CAN_FILE_PATH = "file_path";

    /**
     * The lamb JSON keys describe a target, a repeat count, start, end and on times, and colour
     * fields.
     */
    public static final String JSON_LAMB_TARGET = "target";
    public static final String JSON_LAMB_REPEAT = "repeat";
    public static final String JSON_LAMB_START_TIME = "start_time";
    public static final String JSON_LAMB_END_TIME = "end_time";
    public static final String JSON_LAMB_ON_TIME = "on_time";
    /**
     * JSON_LAMB_COLOR_RGB_VALUE is "color_rgb_value". The next three keys use a shorter "rgb_"
     * prefix.
     */
    public static final String JSON_LAMB_COLOR_RGB_VALUE = "color_rgb_value";
    public static final String JSON_LAMB_RGB_START = "rgb_start";
    public static final String JSON_LAMB_RGB_END = "rgb_end";
    /**
     * JSON_LAMB_RGB_FREEZE is "rgb_freeze", the last lamb key.
     */
    public static final String JSON_LAMB_RGB_FREEZE = "rgb_freeze";

    //检查状态
    public static final int ACTION_RESPONSE_SUCCESS = 0;
    /**
     * ACTION_RESPONSE_SUCCESS is 0 and ACTION_RESPONSE_STOP_SUCCESS is 3. Errors run -1 to -7, but
     * -5 is declared after the 3, not in numeric order.
     */
    public static final int ACTION_RESPONSE_ALREADY_RUN = -1;
    public static final int ACTION_RESPONSE_NOT_SUPPORT_ACTION = -2;
    public static final int ACTION_RESPONSE_START_ERROR = -3;
    public static final int ACTION_RESPONSE_STOP_RES_ERROR = -4;
    /**
     * 3 is the only positive response code, so a test like result < 0 separates every error from
     * both success codes.
     */
    public static final int ACTION_RESPONSE_STOP_SUCCESS = 3;
    public static final int ACTION_RESPONSE_PARAMETER_ERROR = -5;
    public static final int ACTION_RESPONSE_REQUEST_RES_ERROR = -6;
    /**
     * -7 is the lowest response code and the same int as CMD_SEND_ERROR_PERMISSION_DENIED.
     */
    public static final int ACTION_RESPONSE_SEND_STOP_CMD_ERROR = -7;

    //时间单位(毫秒)
    public static final long SECOND = 1000;
    /**
     * MINUTE = 60 * 1000 = 60,000 ms. SECOND is a long, so each product here is computed in long
     * arithmetic.
     */
    public static final long MINUTE = 60 * SECOND;
    /**
     * HOUR = 60 * 60,000 = 3,600,000 ms.
     */
    public static final long HOUR = 60 * MINUTE;
    /**
     * DAY = 24 * 3,600,000 = 86,400,000 ms.
     */
    public static final long DAY = 24 * HOUR;
    /**
     * WEEK = 7 * 86,400,000 = 604,800,000 ms.
     */
    public static final long WEEK = 7 * DAY;
    /**
     * MONTH is four weeks, 28 days: 4 * 604,800,000 = 2,419,200,000 ms. That exceeds
     * Integer.MAX_VALUE (2,147,483,647), so casting it to int would overflow.
     */
    public static final long MONTH = 4 * WEEK;
    /**
     * START_BACK_CHARGE_POSE and START_CHARGE_PILE_POSE are non-ASCII text. They match only if the
     * source file is compiled with the encoding it was saved in.
     */
    public static final String START_BACK_CHARGE_POSE = "回充点";
    public static final String START_CHARGE_PILE_POSE = "充电桩";
    /**
     * COLLECT_PICTURE_FAILED and COLLECT_PERSON_INFOS_FAILED are plain lowercase strings ending in
     * "_failed".
     */
    public static final String COLLECT_PICTURE_FAILED = "collect_picture_failed";
    public static final String COLLECT_PERSON_INFOS_FAILED = "collect_person_infos_failed";
}
