package config;

/** How an editor screen's back arrow leaves it: BACK goes back to the screen that opened it. */
public enum NavigationMode {
    BACK
}
