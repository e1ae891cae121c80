package uk.co.lanridor.data.model.backend.users;

import lombok.Data;
import uk.co.lanridor.data.model.ui.Availability;

/**
 * Used for interaction with backend User model
 */
@Data
public class UserStatus {

    /**
     * Boxed fields, so each stays null when not set.
     */
    private Long id;
    private Availability status;
    private Boolean starred;
    private Integer unavailableDuration;
}
