package com.brinofen.doloton.views.fragment.Appraisal;

import com.brinofen.doloton.bean.resp.upload.AllBrandResp;

import java.util.Comparator;

/**
 * 品牌首字母比较器
 */
public class LettersComparator implements Comparator<AllBrandResp> {

    /**
     * "#" sorts before every other letter and "@" after every other one. The rest use plain string
     * order, and equal letters compare equal.
     */
    @Override
    public int compare(AllBrandResp o1, AllBrandResp o2) {
        if (o1.getPyChar().equals(o2.getPyChar())) {
            return 0;
        } else if (o1.getPyChar().equals("@")
                || o2.getPyChar().equals("#")) {
            return 1;
        } else if (o1.getPyChar().equals("#")
                || o2.getPyChar().equals("@")) {
            return -1;
        } else {
            return o1.getPyChar().compareTo(o2.getPyChar());
        }
    }

}
