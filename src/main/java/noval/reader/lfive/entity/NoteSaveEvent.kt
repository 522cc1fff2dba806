/*
 * Carries no data; posting it on EventBus signals that a note was saved.
 */
package noval.reader.lfive.entity

class NoteSaveEvent
