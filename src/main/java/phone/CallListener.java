package phone;

/**
 * The call-log listener NotificationSettingsHelper keeps a slot for; nothing registers one.
 */
public interface CallListener {
}
