/*
 * Function object of type ApiData to ViewData that is bound to one ContentDetailViewModel. invoke
 * casts the stored receiver back and calls its makeViewData. The arity, name and signature string
 * given to FunctionReferenceImpl identify that method for reflection and equality checks.
 */
package jp.co.quavero.tbsplayer.feature.detail

import kotlin.jvm.internal.FunctionReferenceImpl

// ContentDetailViewModel.ApiData -> ContentDetailViewModel.ViewData 変換用の関数参照
internal class MakeViewDataFunction(viewModel: ContentDetailViewModel) :
    FunctionReferenceImpl(1, viewModel, ContentDetailViewModel::class.java, "makeViewData", "makeViewData(Ljp/co/quavero/tbsplayer/feature/detail/ContentDetailViewModel\$ApiData;)Ljp/co/quavero/tbsplayer/feature/detail/ContentDetailViewModel\$ViewData;", 0),
    (ContentDetailViewModel.ApiData) -> ContentDetailViewModel.ViewData {
    override fun invoke(apiData: ContentDetailViewModel.ApiData): ContentDetailViewModel.ViewData =
        (receiver as ContentDetailViewModel).makeViewData(apiData)
}
