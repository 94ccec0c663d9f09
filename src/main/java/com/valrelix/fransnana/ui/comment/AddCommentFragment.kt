/*
 * Builds a review form for the goods passed in the arguments, with one row per item holding a
 * picture, a text box, a rating bar and a photo grid. Each row's edits go straight into the shared
 * UserOrderStore, keyed by the item's orderGoodsId, and submitComments reads them back from there
 * before handing them to the presenter. Photo picking passes the row's index in commentItems as
 * the request code, so onActivityResult can find that row's views, merge the new paths with the
 * stored ones and redraw the grid. The store is cleared when the view is bound and again after a
 * successful submit. backWarning is set by any edit and decides whether leaving asks for
 * confirmation.
 */
package com.valrelix.fransnana.ui.comment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayout
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import com.tbruyelle.rxpermissions2.RxPermissions
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BaseActivity
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.base.ui.widgets.SquareImageView
import kotlinx.android.synthetic.main.fm_add_comment.*
import me.iwf.photopicker.PhotoPicker
import java.io.File
import org.jetbrains.anko.internals.AnkoInternals
import unnamed.DialogHelper
import unnamed.GoodCartListResponse.CartItem
import unnamed.ImageLoader
import unnamed.CommentAddedEvent
import unnamed.Navigator
import unnamed.RxBus
import unnamed.ToastUtil
import unnamed.UserOrderStore
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.act
import unnamed.addTo
import unnamed.AndroidUtils
import unnamed.fillGrid
import unnamed.getLayoutInflater
import unnamed.getScreenWidth
import unnamed.hide
import unnamed.isNullOrEmpty
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick
import org.jetbrains.anko.textChangedListener
import unnamed.setFragmentResult
import unnamed.lazyFragment
import unnamed.show

/**
 * 商品评论
 */
class AddCommentFragment : BaseFragment(), AddCommentView {

    override fun getLayoutId(): Int =
        R.layout.fm_add_comment

    /**
     * Referenced once in onViewBound so the lazy presenter is created before the user can submit.
     */
    private val presenter by lazyFragment<AddCommentPresenter>()

    private var goodsList = listOf<CartItem>()

    /**
     * Filled in the same order as goodsList by renderGoodsList, so a row's position here is the
     * request code used for the photo picker.
     */
    private var commentItems = mutableListOf<CommentItemViews>()

    // 控制输入内容丢失提示
    private var backWarning = false

    //上传图片的占位图片
    private val addPlaceholderPath = "xxx"

    /**
     * Installed as the host activity's back listener: with no edits it finishes at once, otherwise
     * it only finishes after the user confirms in a dialog.
     */
    private var activityCallback: () -> Unit = {
        if (!backWarning) {
            setFragmentResult()
        } else {
            DialogHelper.showConfirm(ctx, "确定放弃当前操作?", { _, _ ->
                setFragmentResult()
            })
        }
    }

    /**
     * Order matters: the event is posted and the store cleared before the finish screen opens and
     * this screen returns its result.
     */
    override fun onCommentsSubmitted() {
        RxBus.INSTANCE.post(CommentAddedEvent())
        UserOrderStore.INSTANCE.clearAll()
        startActivity(
            SingleFragmentActivity.createIntent(
                context!!,
                SingleFragmentActivity.Option("评价成功", CommentFinishFragment::class.java)
            )
        )
        setFragmentResult()
    }

    private lateinit var mRxPermission: RxPermissions
    private lateinit var fragment: AddCommentFragment

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        setHasOptionsMenu(true)
        presenter
        goodsList = arguments?.getSerializable("selectGoods") as List<CartItem>
        fragment = this
        // Clears any review data left in the singleton store so rows start empty and stale entries
        // are not submitted.
        UserOrderStore.INSTANCE.clearAll()
        mRxPermission = RxPermissions(act)
        renderGoodsList()
        (act as BaseActivity).backListener = activityCallback
    }

    @SuppressLint("CheckResult")
    private fun pickPhotos(maxCount: Int, goodsId: Long) {
        // Set before the permission result, so even a refused or cancelled pick makes back ask for
        // confirmation.
        backWarning = true
        mRxPermission
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe { granted ->
                if (granted) {
                    // 以商品在列表中的位置作为requestCode（须小于65536），回调时据此找到对应的图片区域
                    PhotoPicker.builder()
                        .setPhotoCount(maxCount)
                        .setShowCamera(true)
                        .start(ctx, fragment, commentItems.indexOfFirst { it.goodsId == goodsId })
                } else {
                    ToastUtil.show("请先打开相机权限")
                }
            }
    }

    /**
     * 当前设计只允许用户选择9张图上传，故未考虑多余图片的展示
     */
    private fun refreshPhotoGrid(
        goodsId: Long,
        emptyLayout: LinearLayout,
        photoGrid: GridLayout,
        photos: MutableList<String>
    ) {
        // With no photos the empty placeholder is shown instead of the grid and nothing is drawn.
        if (photos.isEmpty()) {
            emptyLayout.show()
            photoGrid.hide()
            return
        } else {
            emptyLayout.hide()
        }
        // Adds the add tile to the caller's list while fewer than 9 photos exist; with 3 photos
        // the list becomes 4 entries, the last being the add tile, and with 9 no tile is added.
        if (photos.size < 9) {
            photos.add(addPlaceholderPath)
        }
        populatePhotoGrid(goodsId, emptyLayout, photoGrid, photos)
    }

    private fun populatePhotoGrid(
        goodsId: Long,
        emptyLayout: LinearLayout,
        photoGrid: GridLayout,
        photos: MutableList<String>
    ) {

        // Four columns per row; each tile is built and added to the grid in this callback.
        photoGrid.fillGrid(datas = photos, columnCount = 4) { index, columnCount ->
            val photoItem = ctx.getLayoutInflater()
                .inflate(R.layout.fm_add_comment_photo_item, photoGrid, false)

            val lp = photoItem.layoutParams
            // Tile width shares the screen minus 45dp among the columns; on a 1080px screen at
            // density 3 that is (1080 - 135) / 4 = 236px.
            lp.width =
                (ctx.getScreenWidth() - AndroidUtils.dpToPx(ctx, 45)) / columnCount
            val ivPhoto = photoItem.findViewById<View>(R.id.ivPhoto) as SquareImageView
            val photo = photos[index]
            if (photo == addPlaceholderPath) {
                ivPhoto.setImageResource(R.drawable.ic_add)
            } else {
                ImageLoader.INSTANCE.loadFile(
                    ctx,
                    ivPhoto,
                    File(photo)
                )
            }
            photoItem.onClick {
                // With 3 photos and the add tile as the grid's 4 children, the picker may take 10
                // - 4 = 6 more, keeping the total at 9.
                if (photo == addPlaceholderPath) {
                    // 点击事件
                    pickPhotos(maxCount = 10 - photoGrid.childCount, goodsId = goodsId)
                } else {
                    Navigator.showImages(context = ctx, index = index,
                        images = photos.toTypedArray())
                }
            }
            // The add tile cannot be deleted; a photo is deleted only after confirmation.
            photoItem.onLongClick {
                if (photo != addPlaceholderPath) {
                    // 长按事件
                    DialogHelper.showConfirm(ctx, "确定删除？", { _, _ ->
                        // 删除图片
                        photos.removeAt(index)
                        // The add tile is dropped here so that refreshPhotoGrid appends it again
                        // at the end of the shortened list.
                        photos.remove(addPlaceholderPath)
                        UserOrderStore.INSTANCE.removePhoto(goodsId, photo)
                        refreshPhotoGrid(
                            goodsId, emptyLayout, photoGrid, photos
                        )
                    })
                }
                // Returns true so the long press is consumed.
                true
            }
            photoGrid.addView(photoItem)
        }
    }

    /**
     *提交评论
     */

    private fun submitComments() {
        // One stored order per goods row, which is null for any row the store holds nothing for.
        val orders = goodsList.map { it ->
            UserOrderStore.INSTANCE.getUserOrder(it.orderGoodsId)
        }
        if (orders.isNullOrEmpty()) {
            ToastUtil.show("您还没有添加评论哦")
            return
        }

        var isEmpty = false
        orders.forEach {
            // A row blocks submission if it has no stored order, no score, or a score of 0; an
            // unrated bar saved as "0.0" parses to 0 and fails here.
            if (it == null || TextUtils.isEmpty(it.scores) || it.scores.toFloat() <= 0) {
                isEmpty = true
            }
        }
        if (isEmpty) {
            ToastUtil.show("您还有商品没有评分哦")
            return
        }
        // All orders are sent together once every row has a positive score.
        presenter.loadComments(orders.toMutableList(), true)
    }

    private fun renderGoodsList() {
        // Hides the goods container when there is nothing to review; otherwise it is emptied and
        // rebuilt.
        if (goodsList.isNullOrEmpty()) {
            llGoods.hide()
            return
        } else {
            llGoods.show()
        }
        llGoods.removeAllViews()

        for (item in goodsList) {
            val ctx = this.ctx
            val itemView = AnkoInternals.wrapContextIfNeeded(ctx, 0).getLayoutInflater()
                .inflate(R.layout.fm_add_comment_item, null) as LinearLayout
            val ivCommentPic = itemView.findViewById<View>(R.id.ivCommentPic) as ImageView
            val etComment = itemView.findViewById<View>(R.id.etComment) as EditText
            val rbZH = itemView.findViewById<View>(R.id.rbZH) as RatingBar
            val llEmptyPhoto = itemView.findViewById<View>(R.id.llEmptyPhoto) as LinearLayout
            val glPhotos = itemView.findViewById<View>(R.id.glComment) as GridLayout

            // Registered before the listeners are attached, so the row's index matches its
            // position in goodsList.
            this.commentItems.add(
                    CommentItemViews(
                            goodsId = item.orderGoodsId,
                            mLlEmpty = llEmptyPhoto,
                            mGl = glPhotos
                    )
            )
            // Cover comes from picture first, then pictureInfo, else an empty URL.
            val imgUrl = if (item.picture != null) {
                item.picture!!.picCover
            } else if (item.pictureInfo == null) {
                ""
            } else {
                item.pictureInfo!!.picCover
            }
            ImageLoader.loadUrl(ctx, ivCommentPic, imgUrl)
            llEmptyPhoto.onClick {
                pickPhotos(maxCount = 9, goodsId = item.orderGoodsId)
            }
            // The lambda parameter shadows the EditText and is the edited text, so every change
            // saves the full current text for this goods.
            etComment.textChangedListener {
                afterTextChanged {etComment->
                    backWarning = true
                    UserOrderStore.INSTANCE.saveContent(
                        item.orderGoodsId,
                        etComment.toString()
                    )
                }
            }
            // Each rating change is saved as a float string, which submitComments later parses to
            // check that it is above 0.
            rbZH.setOnRatingBarChangeListener { _, rating, _ ->
                backWarning = true
                UserOrderStore.INSTANCE.saveScores(
                    item.orderGoodsId, rating.toString()
                )
            }
            AnkoInternals.addView(ctx, itemView)
            itemView.addTo(llGoods)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.submit, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every selected menu item submits, whichever item it is.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        submitComments()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, or results without data, leave the grid and store unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        val photos = data.getStringArrayListExtra("SELECTED_PHOTOS")
        // requestCode is the goods' position in commentItems that pickPhotos passed to the
        // picker, so it gives that goods' id and views.
        val goodsId = commentItems.getOrNull(requestCode)?.goodsId ?: return
        // Looks up the first row with that goods id to get the views to redraw.
        val views = commentItems.firstOrNull { it.goodsId == goodsId }
        if (views != null) {
            // Previously saved paths are appended after the new picks; distinct removes repeats
            // only among the stored paths, and empty pieces from the split are skipped.
            UserOrderStore.INSTANCE.getUserOrder(goodsId)?.img?.split(",")?.distinct()?.forEach {
                if (!TextUtils.isEmpty(it)) {
                    photos.add(it)
                }
            }
            // The merged list is stored as one comma-joined string before the grid is redrawn.
            UserOrderStore.INSTANCE.savePhotos(
                views.goodsId,
                photos.joinToString(
                    separator = ","
                )
            )
            refreshPhotoGrid(
                views.goodsId, views.mLlEmpty, views.mGl, photos
            )
        }
    }

    /**
     * Links a goods id to its empty-photo layout and photo grid so picker results and deletions
     * can redraw the right row.
     */
    class CommentItemViews(
            var goodsId: Long,
            var mLlEmpty: LinearLayout,
            var mGl: GridLayout
    )
}
