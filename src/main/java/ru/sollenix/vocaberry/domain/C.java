package ru.sollenix.vocaberry.domain;

/**
 * App-wide constants, grouped by where they are used.
 */
public final class C {

    private C() {
    }

    public static final class DB {
        // Last step of VocaberryMigration
        public static final long VOCABERRY_MAIN_REALM_SCHEMA_VERSION = 11L;
    }

    public static final class MAIN {
        public static final int VOCAL_RANGE_REQUEST_CODE = 101;
        // Teacher courses are usable only when their sheet carries this content version
        public static final int TEACHER_HOMEWORK_CONTENT_VERSION = 1;
    }

    public static final class ADS {
        public static final String ALL_PURCHASE_IN_VOCABERRY = "vocaberry_lifetime_pro_features_01";
    }

    public static final class GAME {
        public static final int FRAMES_PER_SECOND = 60;
        // Milliseconds shown per dp of the game view width
        public static final Long MS_IN_DP_DEFAULT_VALUE = 10L;
        // A pause longer than this splits the voice curve
        public static final Long VOICE_SILENCE_SPLITTER_MS = 200L;
        public static final long EIGHT_HOURS_IN_MILLISECONDS = 8L * 60L * 60L * 1000L;
        public static final Integer NUMBER_OF_EXERCISES_BEFORE_RESTRICTION = 3;
    }

    public static final class GAME_VIEW_SCROLL {
        public static final float VIEW_SCROLL_VELOCITY_MAX_DEFAULT_VALUE = 3000f;
        public static final float VIEW_SCROLL_FRICTION_FACTOR_DEFAULT_VALUE = 0.015f;
        public static final int VIEW_SCROLL_MAX_X_DEFAULT_VALUE = 1000;
    }

    public static final class SHARED_SETTINGS {
        // Microphone threshold in dB (stored negative, shown negated)
        public static final float GAME_MIC_SENSITIVITY_DEFAULT = -68f;
        // Music volume as a fraction 0..1
        public static final float GAME_MUSIC_VOLUME_DEFAULT = 0.7f;
    }

    public static final class TUTORIAL {
        // How long a note must be held to be accepted
        public static final Long HOLD_NOTE_MS = 2000L;
    }

    public static final class PACKAGE_NAMES {
        public static final String KARAOKE = "ru.sollenix.vocaberry.karaoke";

        /**
         * The Firestore project name of an app flavour: "karaoke" for the karaoke app, else
         * "vocaberry".
         */
        public static String getProjectNameForFirebase(String packageName) {
            if (KARAOKE.equals(packageName)) {
                return "karaoke";
            }
            return "vocaberry";
        }
    }

    /**
     * Where a purchase screen was opened from (sent with the "PLACE_NAME" extra).
     */
    public enum PurchasesPlace {
        result
    }
}
