/*
 * Callback for list replies. The element type is widened to List<T>. A data object is split into
 * its list member, which is parsed as the items, and the whole object, which is kept as a
 * PageResponse for page counts and header details.
 */
package com.welmenia.scfocus.http;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 列表回调。数据为数组时即列表；为对象时列表在其 list 中，整个对象可由 getPageResponse 取得（页数等）。
 */
public abstract class AbsListNetCallback<T> extends AbsNetCallBack<List<T>> {

    private PageResponse pageResponse;

    public AbsListNetCallback(Type type) {
        super(type);
        // Wraps the element type unless it is already a List: Foo becomes List<Foo>, while
        // List<Foo> is kept as it is.
        if (!(this.type instanceof ParameterizedType && ((ParameterizedType) this.type).getRawType() == List.class)) {
            this.type = TypeToken.getParameterized(List.class, this.type).getType();
        }
    }

    public PageResponse getPageResponse() {
        return pageResponse;
    }

    @Override
    List<T> parseData(JsonElement data) {
        // A plain array goes straight to the parent parser and leaves pageResponse as it was. An
        // object without a list member yields a null result.
        if (data != null && data.isJsonObject()) {
            pageResponse = new PageResponse(GSON.fromJson(data, PageResponse.PageData.class));
            data = data.getAsJsonObject().get("list");
        }
        return super.parseData(data);
    }
}
