/*
 * Holds the payload for an item click event, carrying only a url.
 */
package com.elririx.feedvideo.common

class EventData {
    data class OnItemClickEventData(val url: String)
}
