/*
 * Finds two stacked bar patterns in a BitMatrix and returns up to eight corner points for them.
 * detect calls findPatternPair with finderWidths from the top-left corner, then again with
 * alignmentWidths starting at the first pattern's end point on its top row. It places the two
 * four-point results into one array through firstRowOrder and secondRowOrder. findPatternPair
 * scans rows with findGuardPattern, which slides a window of run lengths along one row and accepts
 * it when patternVariance is under 0.42. Each findPatternPair call makes one counters array, and
 * every findGuardPattern call reuses it after zeroing it.
 */
package barcode;

import common.BitMatrix;
import geometry.ResultPoint;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class FinderPatternDetector {
    /**
     * Relative run widths, alternating set and unset pixels and starting with set. patternVariance
     * compares the measured runs against these widths scaled by a common unit.
     */
    public static final int[] alignmentWidths = {7, 1, 1, 3, 1, 1, 1, 2, 1};
    public static final int[] finderWidths = {8, 1, 1, 1, 1, 1, 1, 3};
    /**
     * Slots in detect's eight-point array for findPatternPair's points 0 to 3: the first search
     * fills 0, 4, 1, 5 and the second fills 6, 2, 7, 3.
     */
    public static final int[] firstRowOrder = {0, 4, 1, 5};
    public static final int[] secondRowOrder = {6, 2, 7, 3};

    /**
     * Returns the window's start column and the column where it ends on row, or null. counters[i]
     * holds the width of run i, with run 0 always a set run.
     */
    public static int[] findGuardPattern(BitMatrix matrix, int column, int row, int width, int[] pattern, int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        int backtracked = 0;
        // Step back over up to three set pixels to find the pattern's true start
        while (matrix.get(column, row) && column > 0) {
            int nextBacktracked = backtracked + 1;
            if (backtracked >= 3) {
                break;
            }
            column--;
            backtracked = nextBacktracked;
        }
        int length = pattern.length;
        int patternStart = column;
        int counterPosition = 0;
        boolean isWhite = false;
        for (; column < width; column++) {
            if (matrix.get(column, row) != isWhite) {
                counters[counterPosition] = counters[counterPosition] + 1;
            } else {
                // Once every run is measured, a passing window is returned with column as the
                // first pixel past it. Otherwise the window drops its first set and unset runs and
                // keeps sliding, so each candidate still starts on a set run.
                if (counterPosition == length - 1) {
                    if (patternVariance(counters, pattern) < 0.42f) {
                        return new int[]{patternStart, column};
                    }
                    patternStart += counters[0] + counters[1];
                    int lastKept = counterPosition - 1;
                    // Example with eight runs: counters[2..7] move to [0..5], counterPosition
                    // falls to 6, and the new run starts counting at 1.
                    System.arraycopy(counters, 2, counters, 0, lastKept);
                    counters[lastKept] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // A pattern whose last run reaches the right edge is tested only here, with width - 1 as
        // its end.
        if (counterPosition == length - 1 && patternVariance(counters, pattern) < 0.42f) {
            return new int[]{patternStart, column - 1};
        }
        return null;
    }

    /**
     * Returns four points: 0 and 1 are the start and end columns on the topmost matching row, and
     * 2 and 3 are the same on the bottommost row. All four are null when nothing matches or the
     * span is under ten rows.
     */
    public static ResultPoint[] findPatternPair(BitMatrix matrix, int height, int width, int startRow, int startColumn, int[] pattern) {
        ResultPoint[] resultPointArr = new ResultPoint[4];
        int[] counters = new int[pattern.length];
        int foundRow;
        boolean found;
        // Scan every fifth row for the first occurrence of the pattern
        while (true) {
            if (startRow >= height) {
                foundRow = startRow;
                found = false;
                break;
            }
            int[] location = findGuardPattern(matrix, startColumn, startRow, width, pattern, counters);
            if (location != null) {
                // Move upwards to the first row that still holds the pattern
                while (true) {
                    foundRow = startRow;
                    if (foundRow <= 0) {
                        break;
                    }
                    startRow = foundRow - 1;
                    int[] previousLocation = findGuardPattern(matrix, startColumn, startRow, width, pattern, counters);
                    if (previousLocation == null) {
                        break;
                    }
                    location = previousLocation;
                }
                float y = foundRow;
                resultPointArr[0] = new ResultPoint(location[0], y);
                resultPointArr[1] = new ResultPoint(location[1], y);
                found = true;
                break;
            }
            startRow += 5;
        }
        int stopRow = foundRow + 1;
        if (found) {
            int[] previousLocation = {(int) resultPointArr[0].x, (int) resultPointArr[1].x};
            int skippedRows = 0;
            // A row below is accepted only when both edges lie within four pixels of the last
            // accepted row. Each search starts at that row's start column, so the scan follows
            // slow drift.
            for (; stopRow < height; stopRow++) {
                int[] location = findGuardPattern(matrix, previousLocation[0], stopRow, width, pattern, counters);
                if (location != null && Math.abs(previousLocation[0] - location[0]) < 5 && Math.abs(previousLocation[1] - location[1]) < 5) {
                    previousLocation = location;
                    skippedRows = 0;
                } else {
                    // Up to 26 misses in a row are tolerated, and the 27th ends the scan.
                    if (skippedRows > 25) {
                        break;
                    }
                    skippedRows++;
                }
            }
            // Steps back to the last accepted row. Example: row 100 is accepted, misses on rows
            // 101 to 126 make skippedRows 26, row 127 misses and breaks, and 127 - 27 = 100.
            stopRow -= skippedRows + 1;
            float y = stopRow;
            resultPointArr[2] = new ResultPoint(previousLocation[0], y);
            resultPointArr[3] = new ResultPoint(previousLocation[1], y);
        }
        // Also covers the not-found case, where stopRow is foundRow + 1.
        if (stopRow - foundRow < 10) {
            Arrays.fill(resultPointArr, (Object) null);
        }
        return resultPointArr;
    }

    /**
     * Returns the total absolute deviation divided by the total width. It returns infinity if any
     * run strays more than 0.8 unit or the runs total fewer pixels than the pattern has units.
     * Example with finderWidths (17 units) and counters {15,2,2,2,2,2,2,7}: total 34, unit 2,
     * deviations of 1 against 16 and 1 against 6, both under 1.6, giving 2/34 ≈ 0.059.
     */
    public static float patternVariance(int[] counters, int[] pattern) {
        int length = counters.length;
        int index = 0;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float totalWidth = total;
        float unitWidth = totalWidth / patternLength;
        float maxVariance = 0.8f * unitWidth;
        float totalVariance = 0.0f;
        while (index < length) {
            float counter = counters[index];
            float scaledPattern = pattern[index] * unitWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
            index++;
        }
        return totalVariance / totalWidth;
    }

    /**
     * Returns an empty list for a zero-height matrix, and otherwise at most one eight-point array.
     */
    public static ArrayList<ResultPoint[]> detect(BitMatrix matrix) {
        ArrayList<ResultPoint[]> results = new ArrayList<>();
        int height = matrix.height;
        if (height > 0) {
            int width = matrix.width;
            ResultPoint[] resultPointArr = new ResultPoint[8];
            ResultPoint[] startPoints = findPatternPair(matrix, height, width, 0, 0, finderWidths);
            for (int i = 0; i < 4; i++) {
                resultPointArr[firstRowOrder[i]] = startPoints[i];
            }
            ResultPoint resultPoint = resultPointArr[4];
            // If the first search failed, the second starts from row 0, column 0.
            int x = resultPoint != null ? (int) resultPoint.x : 0;
            int y = resultPoint != null ? (int) resultPoint.y : 0;
            ResultPoint[] stopPoints = findPatternPair(matrix, height, width, y, x, alignmentWidths);
            for (int i = 0; i < 4; i++) {
                resultPointArr[secondRowOrder[i]] = stopPoints[i];
            }
            // findPatternPair fills all four points or none, so point 0 shows that the first
            // search succeeded and point 3 that the second did. The array is kept if either search
            // succeeded, leaving the other half null.
            if (resultPointArr[0] != null || resultPointArr[3] != null) {
                results.add(resultPointArr);
            }
        }
        return results;
    }
}
