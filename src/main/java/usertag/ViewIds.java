package usertag;

import com.drarania.unity.R;

public final class ViewIds {

    public static final int closeButton = R.id.close_button;
    public static final int installTimeText = R.id.install_time_text;
    public static final int userIdText = R.id.user_id_text;
    public static final int ecpmInput = R.id.ecpm_input;
    public static final int userIdInput = R.id.user_id_input;
    public static final int ecpmButton = R.id.ecpm_button;
    public static final int installTimeButton = R.id.install_time_button;
    public static final int clearInstallTimeButton = R.id.clear_install_time_button;
    public static final int userIdButton = R.id.user_id_button;
    public static final int clearUserIdButton = R.id.clear_user_id_button;
}
