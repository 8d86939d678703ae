/*
 * Wraps a LearningJourneyChatFragment reference in a public property.
 */
package expert.prompts

class FragmentHolder(val fragment: LearningJourneyChatFragment)
