package app.ads;

import collect.ImmutableList;

/**
 * The values a MediaMetadata is built from (the media library's MediaMetadata.Builder, under the
 * name the app's copy gives it); every value starts unset (null).
 */
public final class MediaMetadataBuilder {
    public CharSequence title;
    public CharSequence artist;
    public CharSequence albumTitle;
    public CharSequence albumArtist;
    public CharSequence displayTitle;
    public byte[] artworkData;
    public Integer trackNumber;
    public Integer totalTrackCount;
    public Integer folderType;
    public Integer mediaType;
    public Boolean isPlayable;
    public Integer recordingYear;
    public Integer recordingMonth;
    public Integer recordingDay;
    public Integer releaseYear;
    public Integer releaseMonth;
    public Integer releaseDay;
    public Integer writerName;
    public CharSequence composerName;
    public CharSequence conductorName;
    public CharSequence discNumber;
    public Integer totalDiscCount;
    public Integer genre;
    public CharSequence compilation;
    public CharSequence station;
    public Integer userRating;
    public ImmutableList rating;
}
