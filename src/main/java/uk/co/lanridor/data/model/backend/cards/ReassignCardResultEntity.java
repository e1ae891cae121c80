/*
 * Pairs a card with a flag saying whether it is accessible, as a mutable value with field-based
 * equality, hashing and a text form.
 */
package uk.co.lanridor.data.model.backend.cards;

import com.ixtalia.api.common.model.card.CardEntity;

import java.util.Objects;

public class ReassignCardResultEntity {

    private CardEntity card;
    private boolean isAccessible;

    public ReassignCardResultEntity(CardEntity card, boolean isAccessible) {
        this.card = card;
        this.isAccessible = isAccessible;
    }

    public boolean canEqual(Object other) {
        return other instanceof ReassignCardResultEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReassignCardResultEntity)) {
            return false;
        }
        final ReassignCardResultEntity other = (ReassignCardResultEntity) o;
        // Delegated to the other object's canEqual, so a subclass can opt out of equality with
        // this class.
        if (!other.canEqual(this)) {
            return false;
        }
        // Card equality is whatever CardEntity.equals defines; two null cards count as equal.
        if (!Objects.equals(this.getCard(), other.getCard())) {
            return false;
        }
        if (this.isAccessible() != other.isAccessible()) {
            return false;
        }
        return true;
    }

    public CardEntity getCard() {
        return this.card;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $card = this.getCard();
        result = result * PRIME + ($card == null ? 43 : $card.hashCode());
        // A boolean adds 79 when true and 97 when false; with a null card and true the result is
        // (1*59+43)*59+79 = 6097.
        result = result * PRIME + (this.isAccessible() ? 79 : 97);
        return result;
    }

    public boolean isAccessible() {
        return this.isAccessible;
    }

    public void setAccessible(boolean accessible) {
        this.isAccessible = accessible;
    }

    public void setCard(CardEntity card) {
        this.card = card;
    }

    @Override
    public String toString() {
        return "ReassignCardResultEntity(card=" + this.getCard() + ", isAccessible=" + this.isAccessible() + ")";
    }

    /**
     * Leaves card null and the flag false until the setters run.
     */
    public ReassignCardResultEntity() {
    }
}
