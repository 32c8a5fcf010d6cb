/*
 * Checks the order that LettersComparator gives AllBrandResp objects by their pyChar. The test
 * expects "#" first, then the letters alphabetically, then "@" last, and it expects equal letters
 * to compare as 0.
 */
package com.brinofen.doloton.views.fragment.Appraisal;

import com.brinofen.doloton.bean.resp.upload.AllBrandResp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class LettersComparatorTest {

    @Test
    public void hashFirstThenLettersThenAt() {
        List<AllBrandResp> brands = new ArrayList<>();
        // The input is in mixed order, so "#" has to move forward, "@" has to move to the end, and
        // the letters have to be sorted among themselves.
        for (String letter : new String[]{"M", "@", "B", "#", "A"}) {
            AllBrandResp brand = new AllBrandResp();
            brand.setPyChar(letter);
            brands.add(brand);
        }
        Collections.sort(brands, new LettersComparator());
        StringBuilder order = new StringBuilder();
        for (AllBrandResp brand : brands) {
            order.append(brand.getPyChar());
        }
        assertEquals("#ABM@", order.toString());
    }

    @Test
    public void sameLettersCompareEqual() {
        // Both special signs and one ordinary letter are checked, because each may take its own
        // branch in the comparator.
        for (String letter : new String[]{"#", "@", "A"}) {
            AllBrandResp one = new AllBrandResp();
            one.setPyChar(letter);
            AllBrandResp other = new AllBrandResp();
            other.setPyChar(letter);
            assertEquals(0, new LettersComparator().compare(one, other));
        }
    }
}
