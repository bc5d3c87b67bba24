/*
 * Links each of 54 layout resource ids to the binding class that wraps a view inflated from it. It
 * also answers two reverse lookups: a root tag string to a layout id, and a variable id to a
 * variable name. getDataBinder turns the resource id into a small internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP and makes sure the view has a tag. It then picks one of two switch
 * methods by splitting internal ids into blocks of fifty. Each switch case compares the tag with
 * one exact string and either constructs the binding or throws. All lookup data sits in static
 * tables filled by static initializers, and collectDependencies hands back one more mapper from
 * the library's base adapters.
 */
package com.peltera.xiu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltera.xiu.databinding.ActivityAboutBindingImpl;
import com.peltera.xiu.databinding.ActivityAllPictureBindingImpl;
import com.peltera.xiu.databinding.ActivityCropImageBindingImpl;
import com.peltera.xiu.databinding.ActivityEntryBindingImpl;
import com.peltera.xiu.databinding.ActivityMainBindingImpl;
import com.peltera.xiu.databinding.ActivityManagementBindingImpl;
import com.peltera.xiu.databinding.ActivityModelListBindingImpl;
import com.peltera.xiu.databinding.ActivityMyCollectBindingImpl;
import com.peltera.xiu.databinding.ActivityMyCommentBindingImpl;
import com.peltera.xiu.databinding.ActivityMyDynamicBindingImpl;
import com.peltera.xiu.databinding.ActivityPreviewBindingImpl;
import com.peltera.xiu.databinding.ActivityPrivatePasswordBindingImpl;
import com.peltera.xiu.databinding.ActivityPrivateSettingBindingImpl;
import com.peltera.xiu.databinding.ActivitySearchBindingImpl;
import com.peltera.xiu.databinding.ActivitySelectPictureBindingImpl;
import com.peltera.xiu.databinding.ActivitySendBindingImpl;
import com.peltera.xiu.databinding.ActivityTagsBindingImpl;
import com.peltera.xiu.databinding.ActivityTagsDynamicBindingImpl;
import com.peltera.xiu.databinding.ActivityUserInfoBindingImpl;
import com.peltera.xiu.databinding.ActivityUserInfoUpdateBindingImpl;
import com.peltera.xiu.databinding.ActivityVideoCopyrightBindingImpl;
import com.peltera.xiu.databinding.ActivityVideoListBindingImpl;
import com.peltera.xiu.databinding.ActivityWebBindingImpl;
import com.peltera.xiu.databinding.DialogCommentBindingImpl;
import com.peltera.xiu.databinding.DialogGenderSelectBindingImpl;
import com.peltera.xiu.databinding.DialogPrivacyAgreementBindingImpl;
import com.peltera.xiu.databinding.DialogRequestPermissionBindingImpl;
import com.peltera.xiu.databinding.DialogSelectVideoBindingImpl;
import com.peltera.xiu.databinding.DialogSendBindingImpl;
import com.peltera.xiu.databinding.DialogUpdateBindingImpl;
import com.peltera.xiu.databinding.DialogUserInfoActionsBindingImpl;
import com.peltera.xiu.databinding.FooterLoadingBindingImpl;
import com.peltera.xiu.databinding.FragmentClazzBindingImpl;
import com.peltera.xiu.databinding.FragmentFindBindingImpl;
import com.peltera.xiu.databinding.FragmentLikeBindingImpl;
import com.peltera.xiu.databinding.FragmentMainBindingImpl;
import com.peltera.xiu.databinding.FragmentMainIndexBindingImpl;
import com.peltera.xiu.databinding.FragmentMineBindingImpl;
import com.peltera.xiu.databinding.FragmentSelectClazzBindingImpl;
import com.peltera.xiu.databinding.FragmentVideosBindingImpl;
import com.peltera.xiu.databinding.ItemClazzBindingImpl;
import com.peltera.xiu.databinding.ItemClazzTagBindingImpl;
import com.peltera.xiu.databinding.ItemCollectBindingImpl;
import com.peltera.xiu.databinding.ItemCommentBindingImpl;
import com.peltera.xiu.databinding.ItemDongtaiBindingImpl;
import com.peltera.xiu.databinding.ItemKeybroadBindingImpl;
import com.peltera.xiu.databinding.ItemModelsBindingImpl;
import com.peltera.xiu.databinding.ItemRankBindingImpl;
import com.peltera.xiu.databinding.ItemSearchKeywordBindingImpl;
import com.peltera.xiu.databinding.ItemSearchResultBindingImpl;
import com.peltera.xiu.databinding.ItemTagsDynamicBindingImpl;
import com.peltera.xiu.databinding.ItemUserDynamicBindingImpl;
import com.peltera.xiu.databinding.ItemVideoBindingImpl;
import com.peltera.xiu.databinding.ItemWorksBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Declares no instance fields, so every instance behaves the same; each method reads only the
 * static tables and its arguments, and the binding methods build a new object on every successful
 * call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 54 in the same order the layouts are registered below. 0 is never
   * used as an id because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder reads 0 as "not one of ours". The value also selects the switch method: ids 1 to
   * 50 go to internalGetViewDataBinding0 and ids 51 to 54 go to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYALLPICTURE = 2;

  private static final int LAYOUT_ACTIVITYCROPIMAGE = 3;

  private static final int LAYOUT_ACTIVITYENTRY = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYMANAGEMENT = 6;

  private static final int LAYOUT_ACTIVITYMODELLIST = 7;

  private static final int LAYOUT_ACTIVITYMYCOLLECT = 8;

  private static final int LAYOUT_ACTIVITYMYCOMMENT = 9;

  private static final int LAYOUT_ACTIVITYMYDYNAMIC = 10;

  private static final int LAYOUT_ACTIVITYPREVIEW = 11;

  private static final int LAYOUT_ACTIVITYPRIVATEPASSWORD = 12;

  private static final int LAYOUT_ACTIVITYPRIVATESETTING = 13;

  private static final int LAYOUT_ACTIVITYSEARCH = 14;

  private static final int LAYOUT_ACTIVITYSELECTPICTURE = 15;

  private static final int LAYOUT_ACTIVITYSEND = 16;

  private static final int LAYOUT_ACTIVITYTAGS = 17;

  private static final int LAYOUT_ACTIVITYTAGSDYNAMIC = 18;

  private static final int LAYOUT_ACTIVITYUSERINFO = 19;

  private static final int LAYOUT_ACTIVITYUSERINFOUPDATE = 20;

  private static final int LAYOUT_ACTIVITYVIDEOCOPYRIGHT = 21;

  private static final int LAYOUT_ACTIVITYVIDEOLIST = 22;

  private static final int LAYOUT_ACTIVITYWEB = 23;

  /**
   * Dialog layouts take the ids 24 to 31, in the same alphabetical run as the resource names.
   */
  private static final int LAYOUT_DIALOGCOMMENT = 24;

  private static final int LAYOUT_DIALOGGENDERSELECT = 25;

  private static final int LAYOUT_DIALOGPRIVACYAGREEMENT = 26;

  private static final int LAYOUT_DIALOGREQUESTPERMISSION = 27;

  private static final int LAYOUT_DIALOGSELECTVIDEO = 28;

  private static final int LAYOUT_DIALOGSEND = 29;

  private static final int LAYOUT_DIALOGUPDATE = 30;

  private static final int LAYOUT_DIALOGUSERINFOACTIONS = 31;

  private static final int LAYOUT_FOOTERLOADING = 32;

  private static final int LAYOUT_FRAGMENTCLAZZ = 33;

  private static final int LAYOUT_FRAGMENTFIND = 34;

  private static final int LAYOUT_FRAGMENTLIKE = 35;

  private static final int LAYOUT_FRAGMENTMAIN = 36;

  private static final int LAYOUT_FRAGMENTMAININDEX = 37;

  private static final int LAYOUT_FRAGMENTMINE = 38;

  private static final int LAYOUT_FRAGMENTSELECTCLAZZ = 39;

  private static final int LAYOUT_FRAGMENTVIDEOS = 40;

  /**
   * Item layouts take 41 to 54 and are the only group split across both switch methods: 41 to 50
   * fall in the first block of fifty, 51 to 54 in the second.
   */
  private static final int LAYOUT_ITEMCLAZZ = 41;

  private static final int LAYOUT_ITEMCLAZZTAG = 42;

  private static final int LAYOUT_ITEMCOLLECT = 43;

  private static final int LAYOUT_ITEMCOMMENT = 44;

  private static final int LAYOUT_ITEMDONGTAI = 45;

  private static final int LAYOUT_ITEMKEYBROAD = 46;

  private static final int LAYOUT_ITEMMODELS = 47;

  private static final int LAYOUT_ITEMRANK = 48;

  private static final int LAYOUT_ITEMSEARCHKEYWORD = 49;

  /**
   * 50 is the last id handled by internalGetViewDataBinding0, since (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_ITEMSEARCHRESULT = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 is 1, so this id and every one after it is sent to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMTAGSDYNAMIC = 51;

  private static final int LAYOUT_ITEMUSERDYNAMIC = 52;

  private static final int LAYOUT_ITEMVIDEO = 53;

  /**
   * 54 is the highest internal id and matches the initial capacity of both lookup tables. A
   * further layout would take 55, which still lands in the second block because (55 - 1) / 50 is
   * 1. It would need a case in internalGetViewDataBinding1 plus entries in
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ITEMWORKS = 54;

  /**
   * Translates R.layout resource ids into the compact 1-based constants above, so the switch
   * statements can use those constants as case labels. The initial capacity of 54 matches the
   * number of entries the static block puts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // Each resource id is paired with the constant of the same layout. A pairing that disagreed
    // with the case labels would make the view's tag be compared with another layout's string, and
    // getDataBinder would throw for a correctly inflated view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_picture, LAYOUT_ACTIVITYALLPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_image, LAYOUT_ACTIVITYCROPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_entry, LAYOUT_ACTIVITYENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_management, LAYOUT_ACTIVITYMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_model_list, LAYOUT_ACTIVITYMODELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collect, LAYOUT_ACTIVITYMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_comment, LAYOUT_ACTIVITYMYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_dynamic, LAYOUT_ACTIVITYMYDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private_password, LAYOUT_ACTIVITYPRIVATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private_setting, LAYOUT_ACTIVITYPRIVATESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_picture, LAYOUT_ACTIVITYSELECTPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send, LAYOUT_ACTIVITYSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tags, LAYOUT_ACTIVITYTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tags_dynamic, LAYOUT_ACTIVITYTAGSDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info_update, LAYOUT_ACTIVITYUSERINFOUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_copyright, LAYOUT_ACTIVITYVIDEOCOPYRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_list, LAYOUT_ACTIVITYVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment, LAYOUT_DIALOGCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gender_select, LAYOUT_DIALOGGENDERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_agreement, LAYOUT_DIALOGPRIVACYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_permission, LAYOUT_DIALOGREQUESTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_video, LAYOUT_DIALOGSELECTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_send, LAYOUT_DIALOGSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_info_actions, LAYOUT_DIALOGUSERINFOACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_loading, LAYOUT_FOOTERLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clazz, LAYOUT_FRAGMENTCLAZZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_like, LAYOUT_FRAGMENTLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_index, LAYOUT_FRAGMENTMAININDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_clazz, LAYOUT_FRAGMENTSELECTCLAZZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_videos, LAYOUT_FRAGMENTVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clazz, LAYOUT_ITEMCLAZZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clazz_tag, LAYOUT_ITEMCLAZZTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collect, LAYOUT_ITEMCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dongtai, LAYOUT_ITEMDONGTAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keybroad, LAYOUT_ITEMKEYBROAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_models, LAYOUT_ITEMMODELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank, LAYOUT_ITEMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_keyword, LAYOUT_ITEMSEARCHKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result, LAYOUT_ITEMSEARCHRESULT);
    // From this entry on the internal ids exceed 50, so these four layouts are resolved by the
    // second switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tags_dynamic, LAYOUT_ITEMTAGSDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_dynamic, LAYOUT_ITEMUSERDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_works, LAYOUT_ITEMWORKS);
  }

  /**
   * Resolves internal ids 1 to 50. Every case returns a new binding only when the view's tag
   * equals the exact string for that layout. Otherwise it throws IllegalArgumentException naming
   * the layout and the tag it received, so a view inflated from another layout is refused rather
   * than wrapped by the wrong class. The tag is never null here, because getDataBinder has already
   * rejected a missing tag.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case either returns or throws, so no case falls through into the next one despite the
    // missing break statements.
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUT: {
        // String.equals returns false for any tag that is not a String with the same characters,
        // so a tag of another type also ends in the throw below.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // Concatenation prints the received tag through its toString, so the message shows
        // whatever value the root view actually carried.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLPICTURE: {
        if ("layout/activity_all_picture_0".equals(tag)) {
          return new ActivityAllPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROPIMAGE: {
        if ("layout/activity_crop_image_0".equals(tag)) {
          return new ActivityCropImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENTRY: {
        if ("layout/activity_entry_0".equals(tag)) {
          return new ActivityEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGEMENT: {
        if ("layout/activity_management_0".equals(tag)) {
          return new ActivityManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODELLIST: {
        if ("layout/activity_model_list_0".equals(tag)) {
          return new ActivityModelListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_model_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCOLLECT: {
        if ("layout/activity_my_collect_0".equals(tag)) {
          return new ActivityMyCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCOMMENT: {
        if ("layout/activity_my_comment_0".equals(tag)) {
          return new ActivityMyCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYDYNAMIC: {
        if ("layout/activity_my_dynamic_0".equals(tag)) {
          return new ActivityMyDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEW: {
        if ("layout/activity_preview_0".equals(tag)) {
          return new ActivityPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVATEPASSWORD: {
        if ("layout/activity_private_password_0".equals(tag)) {
          return new ActivityPrivatePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_private_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVATESETTING: {
        if ("layout/activity_private_setting_0".equals(tag)) {
          return new ActivityPrivateSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_private_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTPICTURE: {
        if ("layout/activity_select_picture_0".equals(tag)) {
          return new ActivitySelectPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEND: {
        if ("layout/activity_send_0".equals(tag)) {
          return new ActivitySendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAGS: {
        if ("layout/activity_tags_0".equals(tag)) {
          return new ActivityTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAGSDYNAMIC: {
        if ("layout/activity_tags_dynamic_0".equals(tag)) {
          return new ActivityTagsDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tags_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFOUPDATE: {
        if ("layout/activity_user_info_update_0".equals(tag)) {
          return new ActivityUserInfoUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCOPYRIGHT: {
        if ("layout/activity_video_copyright_0".equals(tag)) {
          return new ActivityVideoCopyrightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_copyright is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOLIST: {
        if ("layout/activity_video_list_0".equals(tag)) {
          return new ActivityVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      // The dialog cases from here to id 31 follow the same check-then-construct pattern, passing
      // the component and view through unchanged.
      case  LAYOUT_DIALOGCOMMENT: {
        if ("layout/dialog_comment_0".equals(tag)) {
          return new DialogCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGENDERSELECT: {
        if ("layout/dialog_gender_select_0".equals(tag)) {
          return new DialogGenderSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gender_select is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVACYAGREEMENT: {
        if ("layout/dialog_privacy_agreement_0".equals(tag)) {
          return new DialogPrivacyAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUESTPERMISSION: {
        if ("layout/dialog_request_permission_0".equals(tag)) {
          return new DialogRequestPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_request_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTVIDEO: {
        if ("layout/dialog_select_video_0".equals(tag)) {
          return new DialogSelectVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_video is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSEND: {
        if ("layout/dialog_send_0".equals(tag)) {
          return new DialogSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_send is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPDATE: {
        if ("layout/dialog_update_0".equals(tag)) {
          return new DialogUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSERINFOACTIONS: {
        if ("layout/dialog_user_info_actions_0".equals(tag)) {
          return new DialogUserInfoActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_info_actions is invalid. Received: " + tag);
      }
      // A footer layout is bound the same way as screens and items; only its tag string and
      // binding class differ.
      case  LAYOUT_FOOTERLOADING: {
        if ("layout/footer_loading_0".equals(tag)) {
          return new FooterLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLAZZ: {
        if ("layout/fragment_clazz_0".equals(tag)) {
          return new FragmentClazzBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clazz is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIND: {
        if ("layout/fragment_find_0".equals(tag)) {
          return new FragmentFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIKE: {
        if ("layout/fragment_like_0".equals(tag)) {
          return new FragmentLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_like is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAININDEX: {
        if ("layout/fragment_main_index_0".equals(tag)) {
          return new FragmentMainIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_index is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTCLAZZ: {
        if ("layout/fragment_select_clazz_0".equals(tag)) {
          return new FragmentSelectClazzBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_clazz is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOS: {
        if ("layout/fragment_videos_0".equals(tag)) {
          return new FragmentVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_videos is invalid. Received: " + tag);
      }
      // Nothing is cached between calls: asking twice for the same view and layout constructs two
      // separate ItemClazzBindingImpl objects.
      case  LAYOUT_ITEMCLAZZ: {
        if ("layout/item_clazz_0".equals(tag)) {
          return new ItemClazzBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_clazz is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLAZZTAG: {
        if ("layout/item_clazz_tag_0".equals(tag)) {
          return new ItemClazzTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_clazz_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLLECT: {
        if ("layout/item_collect_0".equals(tag)) {
          return new ItemCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENT: {
        if ("layout/item_comment_0".equals(tag)) {
          return new ItemCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDONGTAI: {
        if ("layout/item_dongtai_0".equals(tag)) {
          return new ItemDongtaiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dongtai is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKEYBROAD: {
        if ("layout/item_keybroad_0".equals(tag)) {
          return new ItemKeybroadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_keybroad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMODELS: {
        if ("layout/item_models_0".equals(tag)) {
          return new ItemModelsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_models is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRANK: {
        if ("layout/item_rank_0".equals(tag)) {
          return new ItemRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHKEYWORD: {
        if ("layout/item_search_keyword_0".equals(tag)) {
          return new ItemSearchKeywordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_keyword is invalid. Received: " + tag);
      }
      // Internal id 50, the last case of this method; item_tags_dynamic and the layouts after it
      // are resolved in internalGetViewDataBinding1.
      case  LAYOUT_ITEMSEARCHRESULT: {
        if ("layout/item_search_result_0".equals(tag)) {
          return new ItemSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only ids 1 to 50 here, and each of them has a case that returns or
    // throws. Null comes back from this line only for an id that has a table entry but no case in
    // this switch.
    return null;
  }

  /**
   * Resolves internal ids 51 to 54 with the same tag check and error message as
   * internalGetViewDataBinding0. The split by blocks of fifty keeps each switch to at most fifty
   * cases.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of the second block, internal id 51; the tag must be exactly this string or the
      // call throws.
      case  LAYOUT_ITEMTAGSDYNAMIC: {
        if ("layout/item_tags_dynamic_0".equals(tag)) {
          return new ItemTagsDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tags_dynamic is invalid. Received: " + tag);
      }
      // Internal id 52, checked and constructed exactly like its neighbours.
      case  LAYOUT_ITEMUSERDYNAMIC: {
        if ("layout/item_user_dynamic_0".equals(tag)) {
          return new ItemUserDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEO: {
        if ("layout/item_video_0".equals(tag)) {
          return new ItemVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
      }
      // Internal id 54, the last layout registered in both lookup tables.
      case  LAYOUT_ITEMWORKS: {
        if ("layout/item_works_0".equals(tag)) {
          return new ItemWorksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_works is invalid. Received: " + tag);
      }
    }
    // An id in the second block without a case, for example 55 if a table entry were added alone,
    // would reach this line and yield null.
    return null;
  }

  /**
   * Returns a binding for a single root view inflated from layoutId, or null when layoutId is not
   * one of the 54 registered layouts. Example: R.layout.item_video maps to 53, and (53 - 1) / 50
   * is 1. internalGetViewDataBinding1 then compares the tag with layout/item_video_0 and returns a
   * new ItemVideoBindingImpl. A registered layout whose view has a missing or wrong tag throws
   * instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any resource id not put in the static block yields 0 here, the default SparseIntArray.get
    // gives for an absent key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero skips everything below and ends at the final null, so a view of an unregistered layout
    // is never required to carry a tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag cannot be matched to a binding, so this is
      // raised as an error rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division sorts the 1-based ids into blocks of fifty: 1 to 50 give 0 and 51 to 100
      // give 1. A result of 2 or more needs an id of at least 101, has no case, and falls through
      // to the final null.
      switch((localizedLayoutId-1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unregistered layouts and for any block number without a case.
    return null;
  }

  /**
   * Overload for several root views. It returns null for a null or empty array. For a registered
   * layout it throws RuntimeException if the first view has no tag, and it returns null in every
   * case that does not throw; no binding is constructed in this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] is never read from an absent or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag string back to its resource id, for example layout/item_works_0 to
   * R.layout.item_works. Returns 0 both for null and for any string not in the table, so the
   * caller cannot tell those two cases apart. 0 is also the not-found value of
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns before sKeys is touched, so this path does not initialize
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys runs InnerLayoutIdLookup's static block, so its 54 entries are
    // built on the first call with a non-null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is unboxed only when it is non-null, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name by table lookup: 1 gives data and 4 gives viewModel.
   * SparseArray.get returns null for any id outside 0 to 4, and that null is passed back
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding one new instance of the data binding library's base
   * adapters mapper, so whatever combines mappers can also consult that one. The capacity of 1
   * matches the single entry added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of the binding variable ids. Being a nested static class, it is initialized on
   * its first use rather than when DataBinderMapperImpl loads; in this class, that first use is in
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Ids 0 to 4 are filled without gaps, matching the initial capacity of 5; any other id has
      // no name.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "dialog");
      sKeys.put(3, "privacyAgreement");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Maps root tag strings to R.layout ids for getLayoutId and, like InnerBrLookup, is initialized
   * only on first access. Its keys are exactly the 54 strings the switch cases compare against. A
   * layout added to the switches needs its string here too, or getLayoutId returns 0 for it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 54 entries put by the static block below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

    static {
      // Each key is the tag string its switch case accepts, and each value is the resource id
      // registered in INTERNAL_LAYOUT_ID_LOOKUP, so the two directions agree. For example,
      // layout/activity_about_0 gives R.layout.activity_about, which maps to internal id 1 and is
      // accepted by the first case of internalGetViewDataBinding0.
      sKeys.put("layout/activity_about_0", com.peltera.xiu.R.layout.activity_about);
      sKeys.put("layout/activity_all_picture_0", com.peltera.xiu.R.layout.activity_all_picture);
      sKeys.put("layout/activity_crop_image_0", com.peltera.xiu.R.layout.activity_crop_image);
      sKeys.put("layout/activity_entry_0", com.peltera.xiu.R.layout.activity_entry);
      sKeys.put("layout/activity_main_0", com.peltera.xiu.R.layout.activity_main);
      sKeys.put("layout/activity_management_0", com.peltera.xiu.R.layout.activity_management);
      sKeys.put("layout/activity_model_list_0", com.peltera.xiu.R.layout.activity_model_list);
      sKeys.put("layout/activity_my_collect_0", com.peltera.xiu.R.layout.activity_my_collect);
      sKeys.put("layout/activity_my_comment_0", com.peltera.xiu.R.layout.activity_my_comment);
      sKeys.put("layout/activity_my_dynamic_0", com.peltera.xiu.R.layout.activity_my_dynamic);
      sKeys.put("layout/activity_preview_0", com.peltera.xiu.R.layout.activity_preview);
      sKeys.put("layout/activity_private_password_0", com.peltera.xiu.R.layout.activity_private_password);
      sKeys.put("layout/activity_private_setting_0", com.peltera.xiu.R.layout.activity_private_setting);
      sKeys.put("layout/activity_search_0", com.peltera.xiu.R.layout.activity_search);
      sKeys.put("layout/activity_select_picture_0", com.peltera.xiu.R.layout.activity_select_picture);
      sKeys.put("layout/activity_send_0", com.peltera.xiu.R.layout.activity_send);
      sKeys.put("layout/activity_tags_0", com.peltera.xiu.R.layout.activity_tags);
      sKeys.put("layout/activity_tags_dynamic_0", com.peltera.xiu.R.layout.activity_tags_dynamic);
      sKeys.put("layout/activity_user_info_0", com.peltera.xiu.R.layout.activity_user_info);
      sKeys.put("layout/activity_user_info_update_0", com.peltera.xiu.R.layout.activity_user_info_update);
      sKeys.put("layout/activity_video_copyright_0", com.peltera.xiu.R.layout.activity_video_copyright);
      sKeys.put("layout/activity_video_list_0", com.peltera.xiu.R.layout.activity_video_list);
      sKeys.put("layout/activity_web_0", com.peltera.xiu.R.layout.activity_web);
      sKeys.put("layout/dialog_comment_0", com.peltera.xiu.R.layout.dialog_comment);
      sKeys.put("layout/dialog_gender_select_0", com.peltera.xiu.R.layout.dialog_gender_select);
      sKeys.put("layout/dialog_privacy_agreement_0", com.peltera.xiu.R.layout.dialog_privacy_agreement);
      sKeys.put("layout/dialog_request_permission_0", com.peltera.xiu.R.layout.dialog_request_permission);
      sKeys.put("layout/dialog_select_video_0", com.peltera.xiu.R.layout.dialog_select_video);
      sKeys.put("layout/dialog_send_0", com.peltera.xiu.R.layout.dialog_send);
      sKeys.put("layout/dialog_update_0", com.peltera.xiu.R.layout.dialog_update);
      sKeys.put("layout/dialog_user_info_actions_0", com.peltera.xiu.R.layout.dialog_user_info_actions);
      sKeys.put("layout/footer_loading_0", com.peltera.xiu.R.layout.footer_loading);
      sKeys.put("layout/fragment_clazz_0", com.peltera.xiu.R.layout.fragment_clazz);
      sKeys.put("layout/fragment_find_0", com.peltera.xiu.R.layout.fragment_find);
      sKeys.put("layout/fragment_like_0", com.peltera.xiu.R.layout.fragment_like);
      sKeys.put("layout/fragment_main_0", com.peltera.xiu.R.layout.fragment_main);
      sKeys.put("layout/fragment_main_index_0", com.peltera.xiu.R.layout.fragment_main_index);
      sKeys.put("layout/fragment_mine_0", com.peltera.xiu.R.layout.fragment_mine);
      sKeys.put("layout/fragment_select_clazz_0", com.peltera.xiu.R.layout.fragment_select_clazz);
      sKeys.put("layout/fragment_videos_0", com.peltera.xiu.R.layout.fragment_videos);
      sKeys.put("layout/item_clazz_0", com.peltera.xiu.R.layout.item_clazz);
      sKeys.put("layout/item_clazz_tag_0", com.peltera.xiu.R.layout.item_clazz_tag);
      sKeys.put("layout/item_collect_0", com.peltera.xiu.R.layout.item_collect);
      sKeys.put("layout/item_comment_0", com.peltera.xiu.R.layout.item_comment);
      sKeys.put("layout/item_dongtai_0", com.peltera.xiu.R.layout.item_dongtai);
      sKeys.put("layout/item_keybroad_0", com.peltera.xiu.R.layout.item_keybroad);
      sKeys.put("layout/item_models_0", com.peltera.xiu.R.layout.item_models);
      sKeys.put("layout/item_rank_0", com.peltera.xiu.R.layout.item_rank);
      sKeys.put("layout/item_search_keyword_0", com.peltera.xiu.R.layout.item_search_keyword);
      sKeys.put("layout/item_search_result_0", com.peltera.xiu.R.layout.item_search_result);
      // These last four keys belong to layouts resolved by internalGetViewDataBinding1; the table
      // itself is flat and not split into blocks.
      sKeys.put("layout/item_tags_dynamic_0", com.peltera.xiu.R.layout.item_tags_dynamic);
      sKeys.put("layout/item_user_dynamic_0", com.peltera.xiu.R.layout.item_user_dynamic);
      sKeys.put("layout/item_video_0", com.peltera.xiu.R.layout.item_video);
      sKeys.put("layout/item_works_0", com.peltera.xiu.R.layout.item_works);
    }
  }
}
