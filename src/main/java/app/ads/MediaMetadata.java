/*
 * Immutable bag of media descriptors built from a MediaMetadataBuilder. Its constructor reconciles
 * three linked fields, isPlayable, mediaType and userRating, filling whichever can be derived from
 * the others, then copies every other builder field unchanged. buildUpon copies the stored values
 * back into a fresh builder so an instance can be edited and rebuilt. equals and hashCode work
 * field by field, with artworkData compared by content. EMPTY is the instance built from a default
 * builder whose rating is an empty list.
 */
package app.ads;

import java.util.Arrays;
import java.util.Objects;

import collect.ImmutableList;
import collect.ImmutableListIterator;
import collect.RegularImmutableList;
import app.util2.AppUtils;

public final class MediaMetadata {
    public static final MediaMetadata EMPTY;

    public final CharSequence title;
    public final CharSequence artist;
    public final CharSequence albumTitle;
    public final CharSequence albumArtist;
    public final CharSequence displayTitle;
    public final byte[] artworkData;
    public final Integer trackNumber;
    public final Integer totalTrackCount;
    public final Integer folderType;
    public final Integer mediaType;
    public final Boolean isPlayable;
    public final Integer recordingYear;
    public final Integer recordingMonth;
    public final Integer recordingDay;
    public final Integer releaseYear;
    public final Integer releaseMonth;
    public final Integer releaseDay;
    public final Integer writerName;
    public final CharSequence composerName;
    public final CharSequence conductorName;
    public final CharSequence discNumber;
    public final Integer totalDiscCount;
    public final Integer genre;
    public final CharSequence compilation;
    public final CharSequence station;
    public final Integer userRating;
    /**
     * EMPTY holds an empty list here; other instances take whatever the builder holds, which may
     * be null.
     */
    public final ImmutableList rating;

    static {
        MediaMetadataBuilder mediaMetadataBuilder = new MediaMetadataBuilder();
        ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        // Setting rating before construction makes EMPTY compare and hash with an empty list
        // rather than null.
        mediaMetadataBuilder.rating = RegularImmutableList.EMPTY;
        EMPTY = new MediaMetadata(mediaMetadataBuilder);
        AppUtils.validateFive(0, 1, 2, 3, 4);
        AppUtils.validateFive(5, 6, 8, 9, 10);
        AppUtils.validateFive(11, 12, 13, 14, 15);
        AppUtils.validateFive(16, 17, 18, 19, 20);
        AppUtils.validateFive(21, 22, 23, 24, 25);
        AppUtils.validateFive(26, 27, 28, 29, 30);
        AppUtils.validateFive(31, 32, 33, 34, 1000);
    }

    /**
     * An explicit isPlayable drives mediaType; only when isPlayable is null does mediaType drive
     * isPlayable and then userRating. When both are null, all three are kept as given. The locals
     * mapped and derived start at 1 and 0 and carry the switch results.
     */
    public MediaMetadata(MediaMetadataBuilder mediaMetadataBuilder) {
        Boolean isPlayable = mediaMetadataBuilder.isPlayable;
        Integer mediaType = mediaMetadataBuilder.mediaType;
        Integer userRating = mediaMetadataBuilder.userRating;
        int mapped = 1;
        int derived = 0;
        if (isPlayable != null) {
            // A non-playable item always gets mediaType -1, whatever the builder held.
            if (!isPlayable) {
                mediaType = -1;
            } else if (mediaType == null || mediaType.intValue() == -1) {
                if (userRating != null) {
                    // userRating values 1 to 19 and 31 to 35 map to 1, and 21 to 25 map to 2 to 6.
                    // Any other value, such as 20 or 30, maps to 0. For example, 22 gives
                    // mediaType 3.
                    switch (userRating) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                            break;
                        case 21:
                            mapped = 2;
                            break;
                        case 22:
                            mapped = 3;
                            break;
                        case 23:
                            mapped = 4;
                            break;
                        case 24:
                            mapped = 5;
                            break;
                        case 25:
                            mapped = 6;
                            break;
                        default:
                            mapped = 0;
                            break;
                    }
                    derived = mapped;
                }
                // With no userRating, derived stays 0, so mediaType becomes 0.
                mediaType = derived;
            }
        } else if (mediaType != null) {
            // mediaType -1 clears mapped, so isPlayable becomes false and no userRating is
            // derived; any other value makes isPlayable true.
            if (mediaType.intValue() == -1) {
                mapped = 0;
            }
            isPlayable = mapped != 0;
            // An explicit userRating is never overwritten.
            if (mapped != 0 && userRating == null) {
                // mediaType 2 to 6 map to userRating 21 to 25, and any other value except 1 maps
                // to 20. mediaType 1 leaves derived at 0, so userRating becomes 0. For example,
                // mediaType 4 with no userRating gives isPlayable true and userRating 23.
                switch (mediaType) {
                    case 1:
                        break;
                    case 2:
                        derived = 21;
                        break;
                    case 3:
                        derived = 22;
                        break;
                    case 4:
                        derived = 23;
                        break;
                    case 5:
                        derived = 24;
                        break;
                    case 6:
                        derived = 25;
                        break;
                    default:
                        derived = 20;
                        break;
                }
                userRating = derived;
            }
        }
        this.title = mediaMetadataBuilder.title;
        this.artist = mediaMetadataBuilder.artist;
        this.albumTitle = mediaMetadataBuilder.albumTitle;
        this.albumArtist = mediaMetadataBuilder.albumArtist;
        this.displayTitle = mediaMetadataBuilder.displayTitle;
        this.artworkData = mediaMetadataBuilder.artworkData;
        this.trackNumber = mediaMetadataBuilder.trackNumber;
        this.totalTrackCount = mediaMetadataBuilder.totalTrackCount;
        this.folderType = mediaMetadataBuilder.folderType;
        this.mediaType = mediaType;
        this.isPlayable = isPlayable;
        // Both recordingYear and recordingMonth take the builder's recordingYear, so the two
        // always hold the same value.
        Integer year = mediaMetadataBuilder.recordingYear;
        this.recordingYear = year;
        this.recordingMonth = year;
        this.recordingDay = mediaMetadataBuilder.recordingDay;
        this.releaseYear = mediaMetadataBuilder.releaseYear;
        this.releaseMonth = mediaMetadataBuilder.releaseMonth;
        this.releaseDay = mediaMetadataBuilder.releaseDay;
        this.writerName = mediaMetadataBuilder.writerName;
        this.composerName = mediaMetadataBuilder.composerName;
        this.conductorName = mediaMetadataBuilder.conductorName;
        this.discNumber = mediaMetadataBuilder.discNumber;
        this.totalDiscCount = mediaMetadataBuilder.totalDiscCount;
        this.genre = mediaMetadataBuilder.genre;
        this.compilation = mediaMetadataBuilder.compilation;
        this.station = mediaMetadataBuilder.station;
        this.userRating = userRating;
        this.rating = mediaMetadataBuilder.rating;
    }

    /**
     * Returns a new builder holding this instance's stored values, including the reconciled
     * isPlayable, mediaType and userRating. Rebuilding from it gives the same values, because
     * isPlayable is non-null after reconciliation unless mediaType was also null, and on the
     * playable path mediaType is then neither null nor -1. artworkData and rating are passed by
     * reference.
     */
    public final MediaMetadataBuilder buildUpon() {
        MediaMetadataBuilder mediaMetadataBuilder = new MediaMetadataBuilder();
        mediaMetadataBuilder.title = this.title;
        mediaMetadataBuilder.artist = this.artist;
        mediaMetadataBuilder.albumTitle = this.albumTitle;
        mediaMetadataBuilder.albumArtist = this.albumArtist;
        mediaMetadataBuilder.displayTitle = this.displayTitle;
        mediaMetadataBuilder.artworkData = this.artworkData;
        mediaMetadataBuilder.trackNumber = this.trackNumber;
        mediaMetadataBuilder.totalTrackCount = this.totalTrackCount;
        mediaMetadataBuilder.folderType = this.folderType;
        mediaMetadataBuilder.mediaType = this.mediaType;
        mediaMetadataBuilder.isPlayable = this.isPlayable;
        // recordingMonth equals recordingYear after construction, so feeding it into recordingYear
        // round-trips both fields.
        mediaMetadataBuilder.recordingYear = this.recordingMonth;
        mediaMetadataBuilder.recordingDay = this.recordingDay;
        mediaMetadataBuilder.releaseYear = this.releaseYear;
        mediaMetadataBuilder.releaseMonth = this.releaseMonth;
        mediaMetadataBuilder.releaseDay = this.releaseDay;
        mediaMetadataBuilder.writerName = this.writerName;
        mediaMetadataBuilder.composerName = this.composerName;
        mediaMetadataBuilder.conductorName = this.conductorName;
        mediaMetadataBuilder.discNumber = this.discNumber;
        mediaMetadataBuilder.totalDiscCount = this.totalDiscCount;
        mediaMetadataBuilder.genre = this.genre;
        mediaMetadataBuilder.compilation = this.compilation;
        mediaMetadataBuilder.station = this.station;
        mediaMetadataBuilder.userRating = this.userRating;
        mediaMetadataBuilder.rating = this.rating;
        return mediaMetadataBuilder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MediaMetadata.class != obj.getClass()) {
            return false;
        }
        MediaMetadata mediaMetadata = (MediaMetadata) obj;
        // recordingYear is not compared separately since it always equals recordingMonth.
        // artworkData uses Arrays.equals, so two distinct arrays with the same bytes are equal.
        return Objects.equals(this.title, mediaMetadata.title) && Objects.equals(this.artist, mediaMetadata.artist) && Objects.equals(this.albumTitle, mediaMetadata.albumTitle) && Objects.equals(this.albumArtist, mediaMetadata.albumArtist) && Objects.equals(this.displayTitle, mediaMetadata.displayTitle) && Arrays.equals(this.artworkData, mediaMetadata.artworkData) && Objects.equals(this.trackNumber, mediaMetadata.trackNumber) && Objects.equals(this.totalTrackCount, mediaMetadata.totalTrackCount) && Objects.equals(this.folderType, mediaMetadata.folderType) && Objects.equals(this.mediaType, mediaMetadata.mediaType) && Objects.equals(this.isPlayable, mediaMetadata.isPlayable) && Objects.equals(this.recordingMonth, mediaMetadata.recordingMonth) && Objects.equals(this.recordingDay, mediaMetadata.recordingDay) && Objects.equals(this.releaseYear, mediaMetadata.releaseYear) && Objects.equals(this.releaseMonth, mediaMetadata.releaseMonth) && Objects.equals(this.releaseDay, mediaMetadata.releaseDay) && Objects.equals(this.writerName, mediaMetadata.writerName) && Objects.equals(this.composerName, mediaMetadata.composerName) && Objects.equals(this.conductorName, mediaMetadata.conductorName) && Objects.equals(this.discNumber, mediaMetadata.discNumber) && Objects.equals(this.totalDiscCount, mediaMetadata.totalDiscCount) && Objects.equals(this.genre, mediaMetadata.genre) && Objects.equals(this.compilation, mediaMetadata.compilation) && Objects.equals(this.station, mediaMetadata.station) && Objects.equals(this.userRating, mediaMetadata.userRating) && Objects.equals(this.rating, mediaMetadata.rating);
    }

    @Override
    public final int hashCode() {
        // The null and Boolean.TRUE arguments are fixed slots that add the same amount for every
        // instance; artworkData is hashed by content to stay consistent with equals.
        return Objects.hash(this.title, this.artist, this.albumTitle, this.albumArtist, null, null, this.displayTitle, null, null, null, Integer.valueOf(Arrays.hashCode(this.artworkData)), this.trackNumber, null, this.totalTrackCount, this.folderType, this.mediaType, this.isPlayable, null, this.recordingMonth, this.recordingDay, this.releaseYear, this.releaseMonth, this.releaseDay, this.writerName, this.composerName, this.conductorName, this.discNumber, this.totalDiscCount, this.genre, this.compilation, null, this.station, this.userRating, Boolean.TRUE, this.rating);
    }
}
