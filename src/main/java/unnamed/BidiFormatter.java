/*
 * Wraps text in Unicode direction marks and embeddings so it displays correctly inside a
 * left-to-right or right-to-left context. A TextDirectionHeuristic judges the direction of the
 * whole string. getEntryDirection and getExitDirection step through characters with
 * DirectionalityEstimator to find which way the text starts and ends. unicodeWrap uses these
 * results to add a mark before the text, an embedding around it when its direction differs from
 * the context, and a mark after it. Builder takes the context direction from a locale, and
 * getInstance returns one of two shared formatters when the settings equal the defaults.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import java.util.Locale;

public final class BidiFormatter {
    public static final TextDirectionHeuristic DEFAULT_TEXT_DIRECTION_HEURISTIC = TextDirectionHeuristics.DEFAULT;
    // left-to-right mark
    public static final String lrmString = Character.toString('\u200e');
    // right-to-left mark
    public static final String rlmString = Character.toString('\u200f');
    /**
     * These are shared instances with the default flags 2 and the default heuristic, one for each
     * context direction; getInstance hands them out instead of allocating.
     */
    public static final BidiFormatter LTR_FORMATTER = new BidiFormatter(false, 2, BidiFormatter.DEFAULT_TEXT_DIRECTION_HEURISTIC);
    public static final BidiFormatter RTL_FORMATTER = new BidiFormatter(true, 2, BidiFormatter.DEFAULT_TEXT_DIRECTION_HEURISTIC);
    /**
     * Bit 2 enables the mark placed before the text in unicodeWrap.
     */
    public final int flags;
    /**
     * True when the surrounding context runs right to left.
     */
    public final boolean isRtlContext;
    public final TextDirectionHeuristic textDirectionHeuristic;

    public BidiFormatter(boolean isRtlContext, int flags, TextDirectionHeuristic textDirectionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    /**
     * Steps through a CharSequence one code point at a time and reports Character directionality
     * values. index is the cursor and lastChar is the last char read.
     */
    public static class DirectionalityEstimator {
        /**
         * Holds the directionality of every char below 1792, filled once so that common chars skip
         * the call to Character.getDirectionality.
         */
        public static final byte[] DIR_TYPE_CACHE;
        private static final int DIR_TYPE_CACHE_SIZE = 1792;
        public int index;
        public char lastChar;
        public final int length;
        public final CharSequence text;

        static {
            byte[] bArr = new byte[DIR_TYPE_CACHE_SIZE];
            DIR_TYPE_CACHE = bArr;
            for (int i = 0; i < DIR_TYPE_CACHE_SIZE; i++) {
                bArr[i] = Character.getDirectionality(i);
            }
        }

        /**
         * Callers set index before scanning: 0 to read forward, or length to read backward.
         */
        public DirectionalityEstimator(CharSequence charSequence, boolean z) {
            this.text = charSequence;
            this.length = charSequence.length();
        }

        // Directionality of the character before index, moving index back past it.
        public byte previousDirectionality() {
            // Precondition: index > 0. A low surrogate ends a pair, so the whole code point is
            // read and index moves back by its char count. That count is 2 for a valid pair and 1
            // for a lone surrogate.
            this.lastChar = this.text.charAt(this.index - 1);
            if (Character.isLowSurrogate(this.lastChar)) {
                int codePointBefore = Character.codePointBefore(this.text, this.index);
                this.index -= Character.charCount(codePointBefore);
                return Character.getDirectionality(codePointBefore);
            }
            this.index--;
            char c = this.lastChar;
            // Chars below 1792 are looked up in the cache; the rest are queried directly.
            return c < 1792 ? DIR_TYPE_CACHE[c] : Character.getDirectionality(c);
        }
    }

    // Direction of the text's start: -1 left-to-right, 1 right-to-left, 0 unknown.
    public static int getEntryDirection(CharSequence charSequence) {
        int direction = 0;
        DirectionalityEstimator estimator = new DirectionalityEstimator(charSequence, false);
        estimator.index = 0;
        int firstNonEmptyEmbeddingLevel = 0;
        int embeddingLevelDirection = 0;
        int embeddingLevel = 0;
        // Forward pass until the first strong char or the end of the text. Codes 14 and 15 (LRE,
        // LRO) and 16 and 17 (RLE, RLO) raise embeddingLevel and record their direction. Code 18
        // (PDF) lowers the level and clears the recorded direction. Code 9, a boundary neutral, is
        // skipped.
        while (true) {
            int index = estimator.index;
            if (index < estimator.length && firstNonEmptyEmbeddingLevel == 0) {
                byte directionality;
                if (Character.isHighSurrogate(estimator.lastChar = estimator.text.charAt(index))) {
                    int codePointAt = Character.codePointAt(estimator.text, estimator.index);
                    estimator.index += Character.charCount(codePointAt);
                    directionality = Character.getDirectionality(codePointAt);
                } else {
                    estimator.index++;
                    char lastChar = estimator.lastChar;
                    if (lastChar < '\u0700') {
                        directionality = DirectionalityEstimator.DIR_TYPE_CACHE[lastChar];
                    } else {
                        directionality = Character.getDirectionality(lastChar);
                    }
                }
                // A strong char outside any embedding decides at once. Right-to-left (1 or 2)
                // returns 1 here, and left-to-right (0) breaks out of the loop to return -1.
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality == 9) {
                            continue;
                        }
                        switch (directionality) {
                            case 14:
                            case 15:
                                embeddingLevel++;
                                embeddingLevelDirection = -1;
                                continue;
                            case 16:
                            case 17:
                                embeddingLevel++;
                                embeddingLevelDirection = 1;
                                continue;
                            case 18:
                                embeddingLevel--;
                                embeddingLevelDirection = 0;
                                continue;
                            default:
                                break;
                        }
                    } else if (embeddingLevel == 0) {
                        return 1;
                    }
                } else if (embeddingLevel == 0) {
                    break;
                }
                // Records the level of the first char that is neither a boundary neutral nor a
                // mark. At level 0 this stays 0, so weak chars outside embeddings keep the scan
                // going, while any such char inside an embedding ends it.
                firstNonEmptyEmbeddingLevel = embeddingLevel;
                continue;
            }
            // No qualifying char was found inside an embedding, so the start direction is unknown
            // (0).
            if (firstNonEmptyEmbeddingLevel == 0) {
                return direction;
            }
            // If the last mark seen is still open, its direction wins. For example, RLE followed
            // by a Latin letter returns 1, the embedding's direction rather than the letter's.
            if (embeddingLevelDirection != 0) {
                return embeddingLevelDirection;
            }
            // Walk back to the embedding that opened the first strong character.
            while (estimator.index > 0) {
                // Going backward, each PDF raises the level and each opening mark at another level
                // lowers it, until the mark at the recorded level gives the answer.
                switch (estimator.previousDirectionality()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                embeddingLevel--;
            }
            return direction;
        }
        return -1;
    }

    // Direction of the text's end: -1 left-to-right, 1 right-to-left, 0 unknown.
    public static int getExitDirection(CharSequence charSequence) {
        // Scans backward from the end. The first strong char found outside any embedding decides
        // the result. Otherwise the opening mark of the embedding that holds the last non-neutral
        // char decides it.
        int direction = 0;
        DirectionalityEstimator estimator = new DirectionalityEstimator(charSequence, false);
        estimator.index = estimator.length;
        int embeddingLevel = 0;
        int lastNonEmptyEmbeddingLevel = 0;
        while (estimator.index > 0) {
            byte directionality = estimator.previousDirectionality();
            // Left-to-right (0) or right-to-left (1, 2) at level 0 returns at once. Going
            // backward, PDF (18) opens a level and an opening mark closes one.
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) {
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            // The embedding that holds the recorded char gives the direction. For
                            // example, Latin text ending in RLE, a Hebrew letter and PDF returns
                            // 1: the PDF raises the level to 1, the letter records level 1, and
                            // the RLE at that level answers.
                            if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                return -1;
                            }
                            embeddingLevel--;
                            continue;
                        case 16:
                        case 17:
                            if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                return 1;
                            }
                            embeddingLevel--;
                            continue;
                        case 18:
                            embeddingLevel++;
                            continue;
                        default:
                            if (lastNonEmptyEmbeddingLevel == 0) {
                                break;
                            }
                            continue;
                    }
                } else {
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyEmbeddingLevel != 0) {
                        continue;
                    }
                }
            } else {
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (lastNonEmptyEmbeddingLevel != 0) {
                    continue;
                }
            }
            // Only the first non-neutral char seen from the end sets this value, because later
            // ones hit the continue branches once it is nonzero.
            lastNonEmptyEmbeddingLevel = embeddingLevel;
        }
        return direction;
    }

    // Shared formatter for the default locale unless the builder's settings differ from the defaults.
    public static BidiFormatter getInstance() {
        // A new Builder reads the default locale's layout direction.
        Builder builder = new Builder();
        int flags = builder.flags;
        // A fresh Builder always holds flags 2 and the default heuristic, so one of the shared
        // instances is returned. A new formatter is built only when those settings differ.
        return flags == 2 && builder.textDirectionHeuristic == DEFAULT_TEXT_DIRECTION_HEURISTIC
                ? builder.isRtlContext ? RTL_FORMATTER : LTR_FORMATTER
                : new BidiFormatter(builder.isRtlContext, flags, builder.textDirectionHeuristic);
    }

    /**
     * Collects the context direction, heuristic and flags. Every constructor resets the heuristic
     * and flags to the defaults through initialize.
     */
    public static final class Builder {
        public int flags;
        public boolean isRtlContext;
        public TextDirectionHeuristic textDirectionHeuristic;

        public final void initialize(boolean z) {
            this.isRtlContext = z;
            this.textDirectionHeuristic = BidiFormatter.DEFAULT_TEXT_DIRECTION_HEURISTIC;
            this.flags = 2;
        }

        public Builder() {
            Locale locale = Locale.getDefault();
            // Layout direction 1 selects a right-to-left context.
            initialize(LayoutDirections.LocaleDirection.getLayoutDirection(locale) == 1);
        }

        public Builder(boolean z) {
            initialize(z);
        }

        public Builder(Locale locale) {
            initialize(LayoutDirections.LocaleDirection.getLayoutDirection(locale) == 1);
        }
    }

    /**
     * Uses this formatter's own heuristic and asks for marks around the text.
     */
    public CharSequence unicodeWrap(CharSequence charSequence) {
        return unicodeWrap(charSequence, this.textDirectionHeuristic, true);
    }

    /**
     * Builds a new SpannableStringBuilder and returns null for null input. z controls the trailing
     * mark, and z together with flag bit 2 controls the leading mark.
     */
    public CharSequence unicodeWrap(CharSequence charSequence, TextDirectionHeuristic textDirectionHeuristic, boolean z) {
        if (charSequence == null) {
            return null;
        }
        // True when the heuristic judges the whole text to be right to left.
        boolean willGetLtrInternal = textDirectionHeuristic.isRtl(charSequence, 0, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if ((this.flags & 2) != 0 && z) {
            // The leading mark is LRM in a left-to-right context when b is true or the text starts
            // right to left. It is RLM in a right-to-left context when b is false or the text
            // starts left to right, and otherwise an empty string. For example, text whose first
            // strong char is Hebrew gets LRM in front when the context is left to right.
            TextDirectionHeuristic textDirectionHeuristic2 = willGetLtrInternal ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
            CharSequence charSequence2 = lrmString;
            boolean b = textDirectionHeuristic2.isRtl(charSequence, 0, charSequence.length());
            spannableStringBuilder.append((!this.isRtlContext && (b || (getEntryDirection(charSequence) == 1))) ? charSequence2 : (this.isRtlContext && (!b || (getEntryDirection(charSequence) == -1))) ? rlmString : "");
        }
        // Text whose direction differs from the context is wrapped in an embedding so the run
        // keeps its own direction. For example, Hebrew text under a left-to-right formatter
        // becomes RLE, text, PDF.
        if (willGetLtrInternal != this.isRtlContext) {
            // right-to-left or left-to-right embedding, closed by a pop directional formatting mark
            spannableStringBuilder.append(willGetLtrInternal ? '\u202b' : '\u202a');
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        // The trailing mark mirrors the leading one but uses getExitDirection, and it does not
        // depend on flag bit 2.
        if (z) {
            TextDirectionHeuristic textDirectionHeuristic3 = willGetLtrInternal ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
            CharSequence charSequence3 = lrmString;
            boolean b2 = textDirectionHeuristic3.isRtl(charSequence, 0, charSequence.length());
            spannableStringBuilder.append((!this.isRtlContext && (b2 || (getExitDirection(charSequence) == 1))) ? charSequence3 : (this.isRtlContext && (!b2 || (getExitDirection(charSequence) == -1))) ? rlmString : "");
        }
        return spannableStringBuilder;
    }
}
