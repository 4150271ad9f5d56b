/*
 * Turns a category list fetched for a country and language into a CategoryBean for
 * StatsPresenter's view, falling back to the us/en list when the requested locale fails or comes
 * back empty. The fallback calls loadCategories again, which builds a new subscriber for us/en, so
 * there is at most one retry: a us/en subscriber never retries.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.model.http.response.bean.JcCateItemBean;
import com.tornenor.wuxian.browser.model.http.response.bean.NewsCategoryBean;

import java.util.ArrayList;
import java.util.List;

class CategorySubscriber extends BaseObserver<List<JcCateItemBean>> {
    final StatsPresenter presenter;
    final String country;
    final String language;

    CategorySubscriber(StatsPresenter statsPresenter, String country, String language) {
        this.presenter = statsPresenter;
        this.country = country;
        this.language = language;
    }

    @Override
    protected void onFailure(ApiError error) {
        // Only the us/en request reports failure to the view; any other locale retries with us/en
        // instead.
        if (country.equals("us") && language.equals("en")) {
            presenter.getView().onCategoriesFailed(error.getCode(), error.getMessage());
        } else {
            presenter.loadCategories("us", "en");
        }
    }

    @Override
    public void onNext(List<JcCateItemBean> resBean) {
        // An empty us/en list ends here with no view callback, so the view hears of neither
        // success nor failure.
        if (resBean.isEmpty()) {
            if (!(country.equals("us") && language.equals("en"))) {
                presenter.loadCategories("us", "en");
            }
            return;
        }

        CategoryBean categoryResBean = new CategoryBean();
        categoryResBean.setNews(new NewsCategoryBean());

        categoryResBean.getNews().setDefaultX(new ArrayList<CategoryItemBean>());
        for (int i = 0; i < resBean.size(); i++) {
            CategoryItemBean categoryItemBean = new CategoryItemBean();
            // Each item maps code to category and native name to name, in the order received.
            categoryItemBean.setCategory(resBean.get(i).getCode());
            categoryItemBean.setName(resBean.get(i).getNativeName());
            categoryResBean.getNews().getDefaultX().add(categoryItemBean);
        }
        presenter.getView().onCategoriesLoaded(categoryResBean);
    }

    @Override
    public void onCompleted() {
    }
}
