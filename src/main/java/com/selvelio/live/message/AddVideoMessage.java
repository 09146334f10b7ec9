/*
 * Empty event class whose type alone is the signal; it carries no fields.
 */
package com.selvelio.live.message;

public class AddVideoMessage {
}
