package app.instance.tasks;

/** The app's description handed to the instance and config tasks; they only pass it on. */
public class AppInfo {
}
