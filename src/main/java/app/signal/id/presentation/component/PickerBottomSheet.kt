/*
 * Searchable bottom-sheet pickers for province, city, subdistrict, village and postal code. One
 * private generic sheet does the work: it keeps the typed query in local state, filters the list
 * by a name function on each recomposition and reports a tapped item through onSelected. The five
 * public wrappers only supply the list, the current choice and which nullable field serves as the
 * name.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.signal.id.domain.model.response.province.City
import app.signal.id.domain.model.response.province.KodePos
import app.signal.id.domain.model.response.province.Province
import app.signal.id.domain.model.response.province.SubDistrict
import app.signal.id.domain.model.response.province.Village
import app.signal.id.presentation.theme.ColorPrimary
import app.signal.id.presentation.theme.ColorWhite
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_search

/** A bottom sheet listing [items] by [name], filtered by a "Cari" field; the chosen one is marked. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun <T> PickerBottomSheet(
    items: List<T>,
    selected: T?,
    name: (T) -> String,
    onSelected: (T) -> Unit,
    onDismiss: () -> Unit
) {
    // The query lives only while the sheet is in composition, so reopening the picker starts with
    // an empty search.
    var query by remember { mutableStateOf("") }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = ColorWhite) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                label = { Text(text = "Cari") },
                leadingIcon = { Icon(painter = painterResource(Res.drawable.ic_search), contentDescription = null) }
            )
            // The filter runs on every recomposition and is not remembered. The query is trimmed
            // and matched case-insensitively, so " bali " finds "BALI", and a blank query keeps
            // the whole list.
            val shown = items.filter { name(it).contains(query.trim(), ignoreCase = true) }
            // heightIn caps the list at 420 dp, so a long list scrolls inside the sheet instead of
            // growing it.
            LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 420.dp)) {
                // A row is marked as chosen by equality (==) with selected, so whatever equals the
                // model defines decides the highlight; when selected is null, no row is marked.
                items(shown) { item ->
                    val isSelected = item == selected
                    // clickable spans the full row width and comes before padding, so the 14 dp
                    // vertical padding is part of the touch area.
                    Text(
                        text = name(item),
                        modifier = Modifier.fillMaxWidth().clickable { onSelected(item) }.padding(vertical = 14.dp),
                        color = if (isSelected) ColorPrimary else MaterialTheme.colorScheme.onSurface,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                    )
                    Divider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
                }
            }
        }
    }
}

/**
 * A null province_name becomes empty, so that row is blank and drops out of any non-blank search.
 */
@Composable
fun ProvincePickerBottomSheet(
    provinces: List<Province>,
    selectedProvince: Province?,
    onProvinceSelected: (Province) -> Unit,
    onDismiss: () -> Unit
) = PickerBottomSheet(provinces, selectedProvince, { it.province_name.orEmpty() }, onProvinceSelected, onDismiss)

/**
 * Same picker keyed on city_name, with null treated as empty.
 */
@Composable
fun CityPickerBottomSheet(
    cities: List<City>,
    selectedCity: City?,
    onCitySelected: (City) -> Unit,
    onDismiss: () -> Unit
) = PickerBottomSheet(cities, selectedCity, { it.city_name.orEmpty() }, onCitySelected, onDismiss)

/**
 * Keyed on subdistrict_name, with null treated as empty.
 */
@Composable
fun SubDistrictPickerBottomSheet(
    subDistricts: List<SubDistrict>,
    selectedSubDistrict: SubDistrict?,
    onSubDistrictSelected: (SubDistrict) -> Unit,
    onDismiss: () -> Unit
) = PickerBottomSheet(subDistricts, selectedSubDistrict, { it.subdistrict_name.orEmpty() }, onSubDistrictSelected, onDismiss)

/**
 * Keyed on village_name, with null treated as empty.
 */
@Composable
fun VillagePickerBottomSheet(
    villages: List<Village>,
    selectedVillage: Village?,
    onVillageSelected: (Village) -> Unit,
    onDismiss: () -> Unit
) = PickerBottomSheet(villages, selectedVillage, { it.village_name.orEmpty() }, onVillageSelected, onDismiss)

/**
 * postal_code is matched as text, so typing "401" finds every code that contains it.
 */
@Composable
fun PostalCodePickerBottomSheet(
    postalCodes: List<KodePos>,
    selectedPostalCode: KodePos?,
    onPostalCodeSelected: (KodePos) -> Unit,
    onDismiss: () -> Unit
) = PickerBottomSheet(postalCodes, selectedPostalCode, { it.postal_code.orEmpty() }, onPostalCodeSelected, onDismiss)
