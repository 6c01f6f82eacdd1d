/*
 * Fragment listing dictionary entries in a vertical RecyclerView. Its presenter supplies the list
 * through showDictionary, and the adapter calls back here when an article or video entry is
 * tapped. Articles open as a view intent on their link. Videos open in the YouTube app when
 * YoutubeAppHelper reports it installed, and otherwise in the browser. The back button is
 * forwarded to the presenter.
 */
package ru.sollenix.vocaberry.view.mainnew.dictionary

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import moxy.presenter.InjectPresenter

import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.domain.firebase.DictionaryViewModel
import ru.sollenix.vocaberry.view.mainnew.adapters.DictionaryAdapter
import ru.sollenix.vocaberry.view.mainnew.base.mvp.FragmentBase
import ru.sollenix.vocaberry.view.mainnew.helpers.YoutubeAppHelper

class DictionaryFragment : FragmentBase(), DictionaryView,
    DictionaryAdapter.OnDictionaryAdapterListener {

    @InjectPresenter
    lateinit var presenter: DictionaryFragmentPresenter

    @BindView(R.id.rvDictionary)
    lateinit var rvDictionary: RecyclerView

    /**
     * The adapter is created along with the fragment and takes this fragment as its click
     * listener, so it already exists when onViewCreated attaches it.
     */
    val adapter: DictionaryAdapter = DictionaryAdapter(this)

    companion object {
        fun newInstance(): DictionaryFragment {
            return DictionaryFragment()
        }
    }

    override fun provideLayoutResId(): Int {
        return R.layout.fragment_dictionary
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvDictionary.layoutManager = layoutManager
        rvDictionary.adapter = adapter

    }

    override fun showDictionary(dictionaryList: List<DictionaryViewModel>?) {
        // A null list is ignored, and the adapter keeps whatever it showed before.
        dictionaryList?.let {
            adapter.setDictionaryList(it)
        }
    }

    @OnClick(R.id.btnBack)
    fun onBtnBackClicked(){
        presenter.onBackClicked()
    }

    override fun onArticleClicked(link: String?) {
        // Null links are skipped, and others go to any app that handles the URI.
        link?.let {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            startActivity(intent) }
    }

    override fun onYoutubeVideoClicked(youtubeId: String?) {
        youtubeId?.let {
            val helper = YoutubeAppHelper(requireContext())
            // The vnd.youtube scheme targets the app by video id, and the web URL is the fallback.
            if(helper.isAppInstalled()){
                val appURI: String = "vnd.youtube:$youtubeId"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appURI))
                startActivity(intent)
            } else {
                val webURI: String = "http://www.youtube.com/watch?v=$youtubeId"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webURI))
                startActivity(intent)
            }

        }
    }


}
