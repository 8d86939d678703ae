/*
 * Three ${name} tokens; the public array's elements stay writable.
 */
package app.chat.ui2;

public abstract class TemplatePlaceholders {
    public static final String[] placeholders = {"${message}", "${title}", "${stepper_count}"};
}
