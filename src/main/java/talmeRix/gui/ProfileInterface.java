package talmeRix.gui;

import talmeRix.ProfileSummary;

/**
 * What the main window offers the views and dialogs that call back on it.
 */
public interface ProfileInterface {

    /**
     * Names the profile last added to the summary.
     */
    void setNames(String name);

    /**
     * Replaces the current profile summary and refreshes the views.
     */
    void updateProfileSummary(ProfileSummary prfSum);
}
