/*
 * Chosen through AppRater's settings.store; each value opens a different store link.
 */
package apprate.dialog.core;

/**
 * The store whose page the rate button opens.
 */
public enum StoreType {
   GOOGLEPLAY,
   AMAZON
}
