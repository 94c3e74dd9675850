/*
 * Maps layout resource ids to the binding classes for each layout, and maps tag strings and
 * integer property ids back to layout ids and names. getDataBinder switches on a layout id, checks
 * that the root view carries the exact tag string for that layout, and only then builds the
 * matching binding around the view and the given DataBindingComponent. getLayoutId runs the other
 * way, from a root view's tag string to the layout id whose case expects it, and returns 0 for a
 * null or unknown tag. convertBrIdToString reads a property name from a static table that is
 * filled on first use. No instance fields exist, so results depend only on the arguments and never
 * on earlier calls.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.melterel.R;
import com.melterel.databinding.ActivityAboutBinding;
import com.melterel.databinding.ActivityAddToCartBinding;
import com.melterel.databinding.ActivityAdsBinding;
import com.melterel.databinding.ActivityBusinessBinding;
import com.melterel.databinding.ActivityBusinessCategoriesBinding;
import com.melterel.databinding.ActivityBusinessDishBinding;
import com.melterel.databinding.ActivityBusinessListBinding;
import com.melterel.databinding.ActivityBusinessMenuBinding;
import com.melterel.databinding.ActivityCallDriverBinding;
import com.melterel.databinding.ActivityCheckoutBinding;
import com.melterel.databinding.ActivityChooseLocationBinding;
import com.melterel.databinding.ActivityCodeBinding;
import com.melterel.databinding.ActivityComplaintBinding;
import com.melterel.databinding.ActivityConfirmOrderBinding;
import com.melterel.databinding.ActivityHowToOrderBinding;
import com.melterel.databinding.ActivityListSearchBinding;
import com.melterel.databinding.ActivityLoginBinding;
import com.melterel.databinding.ActivityOrderDetailsBinding;
import com.melterel.databinding.ActivityOrderHistoryBinding;
import com.melterel.databinding.ActivityOrderPlacedBinding;
import com.melterel.databinding.ActivityOrderTrackingBinding;
import com.melterel.databinding.ActivityPhotoViewBinding;
import com.melterel.databinding.ActivitySplashScreenBinding;
import com.melterel.databinding.ActivityTrackOrderMapGmsBinding;
import com.melterel.databinding.ActivityTrackOrderMapHmsBinding;
import com.melterel.databinding.DialogCountryBinding;
import com.melterel.databinding.FragmentBusinessListBinding;
import com.melterel.databinding.FragmentBusinessMenuBinding;
import com.melterel.databinding.FragmentDishListBinding;
import com.melterel.databinding.FragmentInstructionBinding;
import com.melterel.databinding.ItemAboutBinding;
import com.melterel.databinding.ItemActiveOrderBinding;
import com.melterel.databinding.ItemActiveOrderDishBinding;
import com.melterel.databinding.ItemBusinessBinding;
import com.melterel.databinding.ItemBusinessSmallBinding;
import com.melterel.databinding.ItemCategoryBinding;
import com.melterel.databinding.ItemCountryBinding;
import com.melterel.databinding.ItemDishBinding;
import com.melterel.databinding.ItemDishSearchBinding;
import com.melterel.databinding.ItemMenuBinding;
import com.melterel.databinding.ItemMenuSettingCategoryBinding;
import com.melterel.databinding.ItemMenuSettingItemBinding;
import com.melterel.databinding.ItemNotificationBinding;
import com.melterel.databinding.ItemOrderBinding;
import com.melterel.databinding.ItemReceiptBinding;
import com.melterel.databinding.ItemReceiptCustomBinding;
import com.melterel.databinding.ItemSearchResultBinding;
import com.melterel.databinding.ItemTextBinding;
import com.melterel.databinding.ToolbarBinding;
import com.melterel.databinding.ToolbarBusinessBinding;
import com.melterel.databinding.ToolbarNoShadowBinding;
import com.melterel.databinding.ToolbarTransparentBinding;

/**
 * Extends the library's DataBinderMapper and answers each lookup from a switch or a static table,
 * so one instance can serve any number of callers and calls in any order.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sets nothing because the class has no fields; the empty public constructor lets callers create
   * the mapper without arguments.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. Every listed id follows the
   * same steps: read the view's tag, throw RuntimeException if it is null, throw
   * IllegalArgumentException unless it equals that layout's exact tag string, and then pass
   * component and view to that layout's binding constructor. The return type is the base
   * ViewDataBinding, so a caller casts to the concrete class it expects.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Case labels must be compile-time constants, so the R.layout fields used here have to be
    // constant ints. The order of the cases has no effect because each id selects only its own
    // block.
    switch(layoutId) {
      // An unlisted id gives null rather than an exception. This includes 0, which getLayoutId
      // returns for an unknown tag. The view is not touched on this path, so even a null view
      // gives null here instead of a NullPointerException. Callers must check for null.
      default: {
        return null;
      }
      case  R.layout.activity_about: {
        // getTag reads the view's single unkeyed tag, the one set with setTag(Object); tags stored
        // under a key with setTag(int, Object) are not seen. A null view throws
        // NullPointerException here, before either check runs.
        final Object tag = view.getTag();
        // A missing tag gets a plain RuntimeException, while a wrong tag gets
        // IllegalArgumentException below. This lets the two failures be told apart by exception
        // type.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal is the receiver, so equals never runs on a null. A tag of another type, such
        // as an Integer, makes String.equals return false and reaches the exception. Matching is
        // exact: "layout/activity_about_1" or "activity_about_0" is rejected.
        if(!"layout/activity_about_0".equals(tag)) {
          // String concatenation calls the tag's toString, so the message shows the value the view
          // actually carried.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        // Reached only after both checks pass. The binding gets the same component and view that
        // came in, and the mapper keeps no reference to either.
        return new ActivityAboutBinding(component, view);
      }
      // The braces around each case body give it its own scope, which lets every case declare a
      // local named tag without clashing with the others.
      case  R.layout.activity_add_to_cart: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_add_to_cart_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_to_cart is invalid. Received: " + tag);
        }
        // ActivityAddToCartBinding gets the same two arguments as every other binding here. A
        // caller that casts the result to a different binding class gets a ClassCastException
        // after construction has already succeeded.
        return new ActivityAddToCartBinding(component, view);
      }
      case  R.layout.activity_ads: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_ads_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_ads is invalid. Received: " + tag);
        }
        return new ActivityAdsBinding(component, view);
      }
      case  R.layout.activity_business: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Neighbouring layouts share tag prefixes, and equals rejects all of them. A view tagged
        // "layout/activity_business_list_0" passed with R.layout.activity_business throws here
        // instead of being bound as ActivityBusinessBinding.
        if(!"layout/activity_business_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_business is invalid. Received: " + tag);
        }
        return new ActivityBusinessBinding(component, view);
      }
      case  R.layout.activity_business_categories: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_business_categories_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_business_categories is invalid. Received: " + tag);
        }
        return new ActivityBusinessCategoriesBinding(component, view);
      }
      case  R.layout.activity_business_dish: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_business_dish_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_business_dish is invalid. Received: " + tag);
        }
        return new ActivityBusinessDishBinding(component, view);
      }
      case  R.layout.activity_business_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // activity_business_list and fragment_business_list are separate ids with separate tags
        // and binding classes. A view inflated from one and passed with the other's id fails at
        // this check.
        if(!"layout/activity_business_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_business_list is invalid. Received: " + tag);
        }
        return new ActivityBusinessListBinding(component, view);
      }
      case  R.layout.activity_business_menu: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_business_menu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_business_menu is invalid. Received: " + tag);
        }
        return new ActivityBusinessMenuBinding(component, view);
      }
      case  R.layout.activity_call_driver: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_call_driver_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_call_driver is invalid. Received: " + tag);
        }
        return new ActivityCallDriverBinding(component, view);
      }
      case  R.layout.activity_checkout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_checkout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_checkout is invalid. Received: " + tag);
        }
        return new ActivityCheckoutBinding(component, view);
      }
      case  R.layout.activity_choose_location: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The tag names the layout file with an "_0" suffix. "layout/activity_choose_location"
        // without the suffix fails here just as a wholly different tag would.
        if(!"layout/activity_choose_location_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_choose_location is invalid. Received: " + tag);
        }
        return new ActivityChooseLocationBinding(component, view);
      }
      case  R.layout.activity_code: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_code_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_code is invalid. Received: " + tag);
        }
        return new ActivityCodeBinding(component, view);
      }
      case  R.layout.activity_complaint: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_complaint_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_complaint is invalid. Received: " + tag);
        }
        return new ActivityComplaintBinding(component, view);
      }
      case  R.layout.activity_confirm_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_confirm_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
        }
        return new ActivityConfirmOrderBinding(component, view);
      }
      case  R.layout.activity_how_to_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_how_to_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_how_to_order is invalid. Received: " + tag);
        }
        return new ActivityHowToOrderBinding(component, view);
      }
      case  R.layout.activity_list_search: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Each case reads getTag afresh rather than sharing one read before the switch. That lets
        // the default case return null without touching the view at all.
        if(!"layout/activity_list_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_list_search is invalid. Received: " + tag);
        }
        return new ActivityListSearchBinding(component, view);
      }
      case  R.layout.activity_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        return new ActivityLoginBinding(component, view);
      }
      case  R.layout.activity_order_details: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_order_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
        }
        return new ActivityOrderDetailsBinding(component, view);
      }
      case  R.layout.activity_order_history: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_order_history_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order_history is invalid. Received: " + tag);
        }
        return new ActivityOrderHistoryBinding(component, view);
      }
      case  R.layout.activity_order_placed: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_order_placed_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order_placed is invalid. Received: " + tag);
        }
        return new ActivityOrderPlacedBinding(component, view);
      }
      case  R.layout.activity_order_tracking: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_order_tracking_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order_tracking is invalid. Received: " + tag);
        }
        return new ActivityOrderTrackingBinding(component, view);
      }
      case  R.layout.activity_photo_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_photo_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_photo_view is invalid. Received: " + tag);
        }
        return new ActivityPhotoViewBinding(component, view);
      }
      case  R.layout.activity_splash_screen: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_splash_screen_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        return new ActivitySplashScreenBinding(component, view);
      }
      // activity_track_order_map_gms and activity_track_order_map_hms, in the next case, are
      // separate layouts with separate binding classes. Each accepts only its own tag, so a view
      // inflated from one cannot be bound under the other's id.
      case  R.layout.activity_track_order_map_gms: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_track_order_map_gms_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_track_order_map_gms is invalid. Received: " + tag);
        }
        return new ActivityTrackOrderMapGmsBinding(component, view);
      }
      case  R.layout.activity_track_order_map_hms: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_track_order_map_hms_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_track_order_map_hms is invalid. Received: " + tag);
        }
        return new ActivityTrackOrderMapHmsBinding(component, view);
      }
      case  R.layout.dialog_country: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The tag prefix is "layout/" whatever the file name starts with, so a dialog layout is
        // tagged "layout/dialog_country_0" in the same way as activities, fragments, items and
        // toolbars.
        if(!"layout/dialog_country_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_country is invalid. Received: " + tag);
        }
        return new DialogCountryBinding(component, view);
      }
      case  R.layout.fragment_business_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_business_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_business_list is invalid. Received: " + tag);
        }
        return new FragmentBusinessListBinding(component, view);
      }
      case  R.layout.fragment_business_menu: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_business_menu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_business_menu is invalid. Received: " + tag);
        }
        return new FragmentBusinessMenuBinding(component, view);
      }
      case  R.layout.fragment_dish_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_dish_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_dish_list is invalid. Received: " + tag);
        }
        return new FragmentDishListBinding(component, view);
      }
      case  R.layout.fragment_instruction: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_instruction_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_instruction is invalid. Received: " + tag);
        }
        return new FragmentInstructionBinding(component, view);
      }
      case  R.layout.item_about: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_about_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_about is invalid. Received: " + tag);
        }
        return new ItemAboutBinding(component, view);
      }
      case  R.layout.item_active_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // item_active_order_dish has its own case below. A view tagged
        // "layout/item_active_order_dish_0" and passed with R.layout.item_active_order fails here,
        // because equals compares whole strings and not prefixes.
        if(!"layout/item_active_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_active_order is invalid. Received: " + tag);
        }
        return new ItemActiveOrderBinding(component, view);
      }
      case  R.layout.item_active_order_dish: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_active_order_dish_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_active_order_dish is invalid. Received: " + tag);
        }
        return new ItemActiveOrderDishBinding(component, view);
      }
      case  R.layout.item_business: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_business_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_business is invalid. Received: " + tag);
        }
        return new ItemBusinessBinding(component, view);
      }
      case  R.layout.item_business_small: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_business_small_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_business_small is invalid. Received: " + tag);
        }
        return new ItemBusinessSmallBinding(component, view);
      }
      case  R.layout.item_category: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        return new ItemCategoryBinding(component, view);
      }
      case  R.layout.item_country: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_country_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        return new ItemCountryBinding(component, view);
      }
      // Worked example: a view tagged "layout/item_dish_0" with id R.layout.item_dish passes both
      // checks and yields an ItemDishBinding. The same view with R.layout.item_dish_search reaches
      // that case instead and throws IllegalArgumentException naming item_dish_search and the
      // received tag.
      case  R.layout.item_dish: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_dish_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_dish is invalid. Received: " + tag);
        }
        return new ItemDishBinding(component, view);
      }
      case  R.layout.item_dish_search: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_dish_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_dish_search is invalid. Received: " + tag);
        }
        return new ItemDishSearchBinding(component, view);
      }
      case  R.layout.item_menu: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_menu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        return new ItemMenuBinding(component, view);
      }
      case  R.layout.item_menu_setting_category: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_menu_setting_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_menu_setting_category is invalid. Received: " + tag);
        }
        return new ItemMenuSettingCategoryBinding(component, view);
      }
      case  R.layout.item_menu_setting_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_menu_setting_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_menu_setting_item is invalid. Received: " + tag);
        }
        return new ItemMenuSettingItemBinding(component, view);
      }
      case  R.layout.item_notification: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_notification_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        return new ItemNotificationBinding(component, view);
      }
      case  R.layout.item_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        return new ItemOrderBinding(component, view);
      }
      case  R.layout.item_receipt: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_receipt_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_receipt is invalid. Received: " + tag);
        }
        return new ItemReceiptBinding(component, view);
      }
      case  R.layout.item_receipt_custom: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // "layout/item_receipt_0" belongs to the item_receipt case above; a view carrying it and
        // passed with R.layout.item_receipt_custom fails here.
        if(!"layout/item_receipt_custom_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_receipt_custom is invalid. Received: " + tag);
        }
        return new ItemReceiptCustomBinding(component, view);
      }
      case  R.layout.item_search_result: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_search_result_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
        }
        return new ItemSearchResultBinding(component, view);
      }
      case  R.layout.item_text: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_text_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
        }
        return new ItemTextBinding(component, view);
      }
      case  R.layout.toolbar: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // "layout/toolbar_0" is the shortest tag in this switch. It does not match the
        // toolbar_business, toolbar_no_shadow or toolbar_transparent tags in the cases below, and
        // they do not match it.
        if(!"layout/toolbar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        return new ToolbarBinding(component, view);
      }
      case  R.layout.toolbar_business: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/toolbar_business_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_business is invalid. Received: " + tag);
        }
        return new ToolbarBusinessBinding(component, view);
      }
      case  R.layout.toolbar_no_shadow: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/toolbar_no_shadow_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_no_shadow is invalid. Received: " + tag);
        }
        return new ToolbarNoShadowBinding(component, view);
      }
      case  R.layout.toolbar_transparent: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/toolbar_transparent_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_transparent is invalid. Received: " + tag);
        }
        // Last case. Every path through the method either returns from a case, returns null from
        // the default, or throws, so no code is needed after the switch.
        return new ToolbarTransparentBinding(component, view);
      }
    }
  }

  /**
   * Covers layouts whose root is several views. It returns null for every layoutId and every
   * array, including ids whose single-view case above would succeed, so only the single-view
   * getDataBinder yields bindings from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder. Given a root view's tag string, it returns the layout
   * id whose case expects that same string, so passing the result together with that view to
   * getDataBinder gets past the tag check. Example: "layout/item_text_0" gives R.layout.item_text,
   * and that case checks for "layout/item_text_0".
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException, so null is answered first with 0, the
    // same value an unknown tag gets at the end.
    if (tag == null) {
      return 0;
    }
    // A String switch matches with equals, so matching is exact and case-sensitive. The order of
    // these cases, which differs from getDataBinder's, has no effect on the result.
    switch (tag) {
      // The "_0" suffix is part of every key here. "layout/activity_business_dish" without it
      // matches no case and returns 0.
      case "layout/activity_business_dish_0": {
        return R.layout.activity_business_dish;
      }
      case "layout/activity_order_placed_0": {
        return R.layout.activity_order_placed;
      }
      case "layout/activity_business_list_0": {
        return R.layout.activity_business_list;
      }
      case "layout/activity_business_menu_0": {
        return R.layout.activity_business_menu;
      }
      case "layout/activity_about_0": {
        return R.layout.activity_about;
      }
      case "layout/item_dish_0": {
        return R.layout.item_dish;
      }
      case "layout/activity_ads_0": {
        return R.layout.activity_ads;
      }
      case "layout/fragment_dish_list_0": {
        return R.layout.fragment_dish_list;
      }
      case "layout/activity_choose_location_0": {
        return R.layout.activity_choose_location;
      }
      case "layout/item_search_result_0": {
        return R.layout.item_search_result;
      }
      case "layout/item_menu_0": {
        return R.layout.item_menu;
      }
      case "layout/activity_how_to_order_0": {
        return R.layout.activity_how_to_order;
      }
      case "layout/item_notification_0": {
        return R.layout.item_notification;
      }
      case "layout/item_text_0": {
        return R.layout.item_text;
      }
      case "layout/activity_list_search_0": {
        return R.layout.activity_list_search;
      }
      case "layout/activity_order_history_0": {
        return R.layout.activity_order_history;
      }
      case "layout/item_order_0": {
        return R.layout.item_order;
      }
      case "layout/item_about_0": {
        return R.layout.item_about;
      }
      case "layout/activity_checkout_0": {
        return R.layout.activity_checkout;
      }
      case "layout/toolbar_business_0": {
        return R.layout.toolbar_business;
      }
      // The gms and hms tags differ only near their end, yet they map to separate ids, because the
      // whole string must be equal.
      case "layout/activity_track_order_map_gms_0": {
        return R.layout.activity_track_order_map_gms;
      }
      case "layout/activity_track_order_map_hms_0": {
        return R.layout.activity_track_order_map_hms;
      }
      case "layout/activity_add_to_cart_0": {
        return R.layout.activity_add_to_cart;
      }
      case "layout/item_active_order_dish_0": {
        return R.layout.item_active_order_dish;
      }
      case "layout/item_menu_setting_category_0": {
        return R.layout.item_menu_setting_category;
      }
      case "layout/activity_order_details_0": {
        return R.layout.activity_order_details;
      }
      case "layout/dialog_country_0": {
        return R.layout.dialog_country;
      }
      case "layout/activity_login_0": {
        return R.layout.activity_login;
      }
      case "layout/fragment_instruction_0": {
        return R.layout.fragment_instruction;
      }
      case "layout/activity_code_0": {
        return R.layout.activity_code;
      }
      case "layout/activity_call_driver_0": {
        return R.layout.activity_call_driver;
      }
      case "layout/item_dish_search_0": {
        return R.layout.item_dish_search;
      }
      case "layout/item_business_small_0": {
        return R.layout.item_business_small;
      }
      case "layout/item_receipt_0": {
        return R.layout.item_receipt;
      }
      case "layout/activity_complaint_0": {
        return R.layout.activity_complaint;
      }
      case "layout/item_category_0": {
        return R.layout.item_category;
      }
      // "layout/toolbar_0" maps only to R.layout.toolbar. The longer toolbar tags have their own
      // cases and never fall into this one.
      case "layout/toolbar_0": {
        return R.layout.toolbar;
      }
      case "layout/activity_confirm_order_0": {
        return R.layout.activity_confirm_order;
      }
      case "layout/toolbar_transparent_0": {
        return R.layout.toolbar_transparent;
      }
      case "layout/item_business_0": {
        return R.layout.item_business;
      }
      case "layout/item_country_0": {
        return R.layout.item_country;
      }
      case "layout/toolbar_no_shadow_0": {
        return R.layout.toolbar_no_shadow;
      }
      case "layout/fragment_business_list_0": {
        return R.layout.fragment_business_list;
      }
      case "layout/fragment_business_menu_0": {
        return R.layout.fragment_business_menu;
      }
      case "layout/item_active_order_0": {
        return R.layout.item_active_order;
      }
      case "layout/activity_order_tracking_0": {
        return R.layout.activity_order_tracking;
      }
      case "layout/activity_photo_view_0": {
        return R.layout.activity_photo_view;
      }
      case "layout/activity_business_0": {
        return R.layout.activity_business;
      }
      case "layout/item_receipt_custom_0": {
        return R.layout.item_receipt_custom;
      }
      case "layout/activity_business_categories_0": {
        return R.layout.activity_business_categories;
      }
      case "layout/activity_splash_screen_0": {
        return R.layout.activity_splash_screen;
      }
      case "layout/item_menu_setting_item_0": {
        return R.layout.item_menu_setting_item;
      }
    }
    // Reached for any tag not listed, such as "layout/item_text_1". Android never uses 0 as a
    // resource id, so callers can treat it as "no layout", and passing it on to getDataBinder
    // gives null through the default case.
    return 0;
  }

  /**
   * Turns an integer property id into its name by reading InnerBrLookup.sKeys. SparseArray.get
   * returns null for a key with no entry, so ids 0 to 36 give names and any other id, such as 37
   * or -1, gives null. Example: 22 gives "quantity" and 24 gives "_quantity".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first read of sKeys makes the JVM initialise InnerBrLookup, so the table is filled on
    // the first call here and not when DataBinderMapperImpl itself is loaded.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Keeps the id-to-name table in a nested class so its static block runs only when the table is
   * first needed. The JVM runs a class's static initialiser once and finishes it before another
   * thread can read sKeys.
   */
  private static class InnerBrLookup {
    /**
     * SparseArray keys on plain ints without boxing and keeps the keys sorted, so each get is a
     * binary search. The capacity of 37 covers ids 0 through 36, and SparseArray grows its arrays
     * if more entries are added, so the number only sets the starting size.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(37);

    static {
      // Keys are put in ascending order, so each new key goes at the end of the sorted arrays and
      // no entries shift. Ids then rise by one per line up to 36 with no gaps, so every id in that
      // range has a name.
      sKeys.put(0, "_all");
      sKeys.put(0, "_all");
      sKeys.put(1, "country");
      sKeys.put(2, "code");
      sKeys.put(3, "data");
      sKeys.put(4, "totalPrice");
      sKeys.put(5, "city");
      sKeys.put(6, "about");
      sKeys.put(7, "notification");
      sKeys.put(8, "customerPhone");
      // "total" at 9 and "totalPrice" at 4 are separate names. A lookup returns only the exact
      // name stored for an id, never a related one.
      sKeys.put(9, "total");
      sKeys.put(10, "eligible");
      sKeys.put(11, "imageURL");
      sKeys.put(12, "activeOrder");
      sKeys.put(13, "id");
      sKeys.put(14, "text");
      sKeys.put(15, "track");
      sKeys.put(16, "selected");
      sKeys.put(17, "order");
      sKeys.put(18, "orderLater");
      sKeys.put(19, "area");
      sKeys.put(20, "useWallet");
      sKeys.put(21, "item");
      sKeys.put(22, "quantity");
      sKeys.put(23, "business");
      // Names are stored exactly as written, including a leading underscore. Id 24 "_quantity" and
      // id 22 "quantity" are two distinct entries, and callers comparing names must not merge
      // them.
      sKeys.put(24, "_quantity");
      sKeys.put(25, "trackingOrder");
      sKeys.put(26, "menu");
      sKeys.put(27, "customerName");
      sKeys.put(28, "allPages");
      sKeys.put(29, "referral");
      sKeys.put(30, "dish");
      sKeys.put(31, "phone");
      sKeys.put(32, "complaint");
      sKeys.put(33, "name");
      sKeys.put(34, "page");
      sKeys.put(35, "category");
      // Highest id in the table. An entry added after 36 would go past the starting capacity of
      // 37, and SparseArray would then grow its arrays to hold it.
      sKeys.put(36, "nearestPoint");
    }
  }
}
