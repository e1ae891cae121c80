/*
 * Holds a fixed lookup table from upper-case abbreviation strings to Android string resource ids,
 * built once when the class is first loaded. It has no methods, so callers read the shared field
 * directly and cast it to a map type before looking up a key.
 */
package app.localization;

import collections.Maps;

import kotlin.Pair;

import uk.co.lanridor.R;

/**
 * Being abstract, the class is never instantiated and is only a holder for the static table.
 */
public abstract class RankAbbreviations {

  /**
   * Typed as Object, so each reader must cast. Each R.string value is an int resource id, boxed
   * when placed in a Pair. Several keys are spelling variants that share one resource: "1ST LT"
   * and "1STLT" both give specialty_abbreviation_1st_lt, "2NDLT" and "2D LT" both give
   * specialty_abbreviation_2ndlt, and "LTCOL" and "LT COL" both give
   * specialty_abbreviation_lt_col. No key appears twice, so the order of the pairs does not decide
   * any value.
   */
  public static final Object abbreviations = Maps.mapOf(
    new Pair<>("2NDLT", R.string.specialty_abbreviation_2ndlt),
    new Pair<>("SRA", R.string.specialty_abbreviation_sra),
    new Pair<>("CAPT", R.string.specialty_abbreviation_capt),
    new Pair<>("SMSGT", R.string.specialty_abbreviation_smsgt),
    new Pair<>("MSGT", R.string.specialty_abbreviation_msgt),
    new Pair<>("MAJ", R.string.specialty_abbreviation_maj),
    new Pair<>("SSGT", R.string.specialty_abbreviation_ssgt),
    new Pair<>("COL", R.string.specialty_abbreviation_col),
    new Pair<>("CMSGT", R.string.specialty_abbreviation_cmsgt),
    new Pair<>("TSGT", R.string.specialty_abbreviation_tsgt),
    new Pair<>("LTCOL", R.string.specialty_abbreviation_lt_col),
    new Pair<>("SGT", R.string.specialty_abbreviation_sgt),
    new Pair<>("A1C", R.string.specialty_abbreviation_a1c),
    new Pair<>("1ST LT", R.string.specialty_abbreviation_1st_lt),
    new Pair<>("1STLT", R.string.specialty_abbreviation_1st_lt),
    new Pair<>("CIV", R.string.specialty_abbreviation_civ),
    new Pair<>("2D LT", R.string.specialty_abbreviation_2ndlt),
    new Pair<>("WO1", R.string.specialty_abbreviation_wo1),
    new Pair<>("MAJGEN", R.string.specialty_abbreviation_majgen),
    new Pair<>("SES", R.string.specialty_abbreviation_ses),
    new Pair<>("CW2", R.string.specialty_abbreviation_cw2),
    new Pair<>("CMSAF", R.string.specialty_abbreviation_cmsaf),
    new Pair<>("LT COL", R.string.specialty_abbreviation_lt_col),
    new Pair<>("BGEN", R.string.specialty_abbreviation_bgen),
    new Pair<>("SFC", R.string.specialty_abbreviation_sfc),
    new Pair<>("ST", R.string.specialty_abbreviation_st),
    new Pair<>("LTGEN", R.string.specialty_abbreviation_ltgen),
    new Pair<>("SL", R.string.specialty_abbreviation_sl),
    new Pair<>("HQE", R.string.specialty_abbreviation_hqe),
    new Pair<>("PO1", R.string.specialty_abbreviation_po1),
    new Pair<>("GYSGT", R.string.specialty_abbreviation_gysgt),
    new Pair<>("CW3", R.string.specialty_abbreviation_cw3),
    new Pair<>("AMN", R.string.specialty_abbreviation_amn),
    new Pair<>("CMSSF", R.string.specialty_abbreviation_cmssf),
    new Pair<>("SPC4", R.string.specialty_abbreviation_spc4),
    new Pair<>("SPC3", R.string.specialty_abbreviation_spc3),
    new Pair<>("LCDR", R.string.specialty_abbreviation_lcdr)
  );

}
