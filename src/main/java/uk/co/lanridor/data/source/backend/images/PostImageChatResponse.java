/*
 * Lombok @Data holder with a url string and an id string.
 */
package uk.co.lanridor.data.source.backend.images;

import lombok.Data;

@Data
public class PostImageChatResponse {
    String url;
    String id;
}
