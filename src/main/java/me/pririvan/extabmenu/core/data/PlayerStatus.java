/*
 * A status title paired with its color as a parsed hex integer.
 */
package me.pririvan.extabmenu.core.data;

public record PlayerStatus(String status, int color) {}
