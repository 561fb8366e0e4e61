package usertag;

import com.drarania.unity.R;

public final class Layouts {

    public static final int userTagDebugActivity = R.layout.user_tag_debug_activity;
}
