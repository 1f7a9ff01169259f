// Stand-in for androidx.databinding.DataBinderMapperImpl, the class the data-binding compiler
// generates into the app: DataBindingUtil's mapper, merging the app's own mapper
// (app.databinding.LayoutBinderMapper) with the libraries' ones.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    // The app's mapper is named by class name: it joins the build only once every binding it
    // names compiles, and this class must build before that.
    static final String APP_MAPPER = "app.databinding.LayoutBinderMapper";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ClassNotFoundException e) {
            // not built yet: no app layout has a binding
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + APP_MAPPER, e);
        }
    }
}
