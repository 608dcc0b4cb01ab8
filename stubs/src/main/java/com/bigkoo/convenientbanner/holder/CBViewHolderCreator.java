/* Stand-in for ConvenientBanner's holder factory (the library is not served by any registry): one new Holder per page. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {

    H createHolder();
}
